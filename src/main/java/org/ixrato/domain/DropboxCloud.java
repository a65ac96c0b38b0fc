/*
 * Immutable Dropbox cloud value, set up through the Builder that aDropboxCloud() returns. It
 * carries the id, access token and username, and type() is always DROPBOX.
 */
package org.ixrato.domain;

public class DropboxCloud implements Cloud {

	private final Long id;
	private final String accessToken;
	private final String username;

	private DropboxCloud(Builder builder) {
		this.id = builder.id;
		this.accessToken = builder.accessToken;
		this.username = builder.username;
	}

	public static Builder aDropboxCloud() {
		return new Builder();
	}

	@Override
	public Long id() {
		return id;
	}

	@Override
	public CloudType type() {
		return CloudType.DROPBOX;
	}

	public String accessToken() {
		return accessToken;
	}

	public String username() {
		return username;
	}

	/**
	 * Builder fields default to null. build() copies them into a new DropboxCloud, so later with
	 * calls on the same builder do not change clouds already built.
	 */
	public static class Builder {

		private Long id;
		private String accessToken;
		private String username;

		private Builder() {
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withAccessToken(String accessToken) {
			this.accessToken = accessToken;
			return this;
		}

		public Builder withUsername(String username) {
			this.username = username;
			return this;
		}

		public DropboxCloud build() {
			return new DropboxCloud(this);
		}
	}
}
