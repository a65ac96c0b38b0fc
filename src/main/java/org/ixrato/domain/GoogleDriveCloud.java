/*
 * Immutable Google Drive connection record made through the nested Builder. aGoogleDriveCloud()
 * starts it, and the with-setters fill id and username in any order and return the builder for
 * chaining. build() copies both values into final fields and leaves null any that were never set.
 */
package org.ixrato.domain;

public class GoogleDriveCloud implements Cloud {

	private final Long id;
	private final String username;

	private GoogleDriveCloud(Builder builder) {
		this.id = builder.id;
		this.username = builder.username;
	}

	public static Builder aGoogleDriveCloud() {
		return new Builder();
	}

	@Override
	public Long id() {
		return id;
	}

	@Override
	public CloudType type() {
		return CloudType.GOOGLE_DRIVE;
	}

	public String username() {
		return username;
	}

	public static class Builder {

		private Long id;
		private String username;

		private Builder() {
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withUsername(String username) {
			this.username = username;
			return this;
		}

		public GoogleDriveCloud build() {
			return new GoogleDriveCloud(this);
		}
	}
}
