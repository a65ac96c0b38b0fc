/*
 * Immutable Box cloud value, assembled through Builder. aBoxCloud() returns an empty builder, the
 * with methods set the id, user id and username, and build() copies them into a new BoxCloud.
 * Fields never set stay null.
 */
package org.ixrato.domain;

public class BoxCloud implements Cloud {

	private final Long id;
	private final String userId;
	private final String username;

	private BoxCloud(Builder builder) {
		this.id = builder.id;
		this.userId = builder.userId;
		this.username = builder.username;
	}

	public static Builder aBoxCloud() {
		return new Builder();
	}

	@Override
	public Long id() {
		return id;
	}

	@Override
	public CloudType type() {
		// The type is fixed for this class, unlike the other fields, which come from the builder.
		return CloudType.BOX;
	}

	public String userId() {
		return userId;
	}

	public String username() {
		return username;
	}

	public static class Builder {

		private Long id;
		private String userId;
		private String username;

		private Builder() {
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withUserId(String userId) {
			this.userId = userId;
			return this;
		}

		public Builder withUsername(String username) {
			this.username = username;
			return this;
		}

		public BoxCloud build() {
			return new BoxCloud(this);
		}
	}
}
