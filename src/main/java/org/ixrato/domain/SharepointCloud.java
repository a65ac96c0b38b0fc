/*
 * Immutable SharePoint connection record holding id, access token, username, site URL and a drive
 * given by both id and name. aSharepointCloud() opens a Builder whose with-methods each store one
 * value and return the builder. build() copies the values into a new object.
 */
package org.ixrato.domain;

public class SharepointCloud implements Cloud {

	private final Long id;
	private final String accessToken;
	private final String username;
	private final String siteUrl;
	/**
	 * driveId and driveName come from separate builder calls, and nothing here ties one to the
	 * other. Describing one drive therefore takes both calls, and either left out stays null.
	 */
	private final String driveId;
	private final String driveName;

	private SharepointCloud(Builder builder) {
		this.id = builder.id;
		this.accessToken = builder.accessToken;
		this.username = builder.username;
		this.siteUrl = builder.siteUrl;
		this.driveId = builder.driveId;
		this.driveName = builder.driveName;
	}

	public static Builder aSharepointCloud() {
		return new Builder();
	}

	@Override
	public Long id() {
		return id;
	}

	@Override
	public CloudType type() {
		// A constant per class, so Vault.Builder.withCloud can read the kind of cloud from this
		// object alone.
		return CloudType.SHAREPOINT;
	}

	public String accessToken() {
		return accessToken;
	}

	public String username() {
		return username;
	}

	public String siteUrl() {
		return siteUrl;
	}

	public String driveId() {
		return driveId;
	}

	public String driveName() {
		return driveName;
	}

	public static class Builder {

		private Long id;
		private String accessToken;
		private String username;
		private String siteUrl;
		private String driveId;
		private String driveName;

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

		public Builder withSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
			return this;
		}

		public Builder withDriveId(String driveId) {
			this.driveId = driveId;
			return this;
		}

		public Builder withDriveName(String driveName) {
			this.driveName = driveName;
			return this;
		}

		public SharepointCloud build() {
			return new SharepointCloud(this);
		}
	}
}
