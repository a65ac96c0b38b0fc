/*
 * Immutable WebDAV connection record holding server url, username, password and a certificate
 * string, plus the stored id. aWebDavCloudCloud() starts a Builder, where each with-method stores
 * one value and returns the builder. build() copies the values into final fields and leaves null
 * any that were not set.
 */
package org.ixrato.domain;

public class WebDavCloud implements Cloud {

	private final Long id;
	private final String url;
	private final String username;
	private final String password;
	/**
	 * Kept as a plain String and returned unchanged; this class neither parses nor checks it.
	 */
	private final String certificate;

	private WebDavCloud(Builder builder) {
		this.id = builder.id;
		this.url = builder.url;
		this.username = builder.username;
		this.password = builder.password;
		this.certificate = builder.certificate;
	}

	public static Builder aWebDavCloudCloud() {
		return new Builder();
	}

	@Override
	public Long id() {
		return id;
	}

	@Override
	public CloudType type() {
		return CloudType.WEBDAV;
	}

	public String url() {
		return url;
	}

	public String username() {
		return username;
	}

	public String password() {
		return password;
	}

	public String certificate() {
		return certificate;
	}

	public static class Builder {

		private Long id;
		private String url;
		private String username;
		private String password;
		private String certificate;

		private Builder() {
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder withUsername(String username) {
			this.username = username;
			return this;
		}

		public Builder withPassword(String password) {
			this.password = password;
			return this;
		}

		public Builder withCertificate(String certificate) {
			this.certificate = certificate;
			return this;
		}

		public WebDavCloud build() {
			return new WebDavCloud(this);
		}
	}
}
