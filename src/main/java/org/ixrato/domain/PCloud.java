/*
 * Immutable pCloud connection record with id, url, access token and username. aPCloud() starts a
 * Builder whose with-setters each store one field and return the builder for chaining. build()
 * copies the current values into a new PCloud, so later setter calls on the same builder leave
 * objects already built unchanged.
 */
package org.ixrato.domain;

public class PCloud implements Cloud {

	private final Long id;
	private final String url;
	private final String accessToken;
	private final String username;

	private PCloud(Builder builder) {
		this.id = builder.id;
		this.url = builder.url;
		this.accessToken = builder.accessToken;
		this.username = builder.username;
	}

	public static Builder aPCloud() {
		return new Builder();
	}

	@Override
	public Long id() {
		return id;
	}

	@Override
	public CloudType type() {
		// A constant, unlike id, so it is set even when the builder left every field null.
		return CloudType.PCLOUD;
	}

	public String url() {
		return url;
	}

	public String accessToken() {
		return accessToken;
	}

	public String username() {
		return username;
	}

	public static class Builder {

		private Long id;
		private String url;
		private String accessToken;
		private String username;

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

		public Builder withAccessToken(String accessToken) {
			this.accessToken = accessToken;
			return this;
		}

		public Builder withUsername(String username) {
			this.username = username;
			return this;
		}

		public PCloud build() {
			return new PCloud(this);
		}
	}
}
