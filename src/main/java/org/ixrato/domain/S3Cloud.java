/*
 * Immutable S3 connection holding endpoint, region, access and secret key, bucket and display
 * name, plus the stored id. aS3Cloud() opens a Builder, where each with-call stores one value and
 * returns the builder. build() copies all seven values into final fields. Nothing is checked or
 * defaulted, so any field that was not set stays null.
 */
package org.ixrato.domain;

public class S3Cloud implements Cloud {

	private final Long id;
	private final String s3Endpoint;
	private final String s3Region;
	private final String accessKey;
	/**
	 * Returned as is by secretKey(). The class has no toString of its own, so Object's default
	 * applies and does not print this value.
	 */
	private final String secretKey;
	private final String s3Bucket;
	private final String displayName;

	private S3Cloud(Builder builder) {
		this.id = builder.id;
		this.s3Endpoint = builder.s3Endpoint;
		this.s3Region = builder.s3Region;
		this.accessKey = builder.accessKey;
		this.secretKey = builder.secretKey;
		this.s3Bucket = builder.s3Bucket;
		this.displayName = builder.displayName;
	}

	public static Builder aS3Cloud() {
		return new Builder();
	}

	@Override
	public Long id() {
		return id;
	}

	@Override
	public CloudType type() {
		// A constant per class; Vault.Builder.withCloud reads it to set the vault's cloud type.
		return CloudType.S3;
	}

	public String s3Endpoint() {
		return s3Endpoint;
	}

	public String s3Region() {
		return s3Region;
	}

	public String accessKey() {
		return accessKey;
	}

	public String secretKey() {
		return secretKey;
	}

	public String s3Bucket() {
		return s3Bucket;
	}

	public String displayName() {
		return displayName;
	}

	public static class Builder {

		private Long id;
		private String s3Endpoint;
		private String s3Region;
		private String accessKey;
		private String secretKey;
		private String s3Bucket;
		private String displayName;

		private Builder() {
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withS3Endpoint(String s3Endpoint) {
			this.s3Endpoint = s3Endpoint;
			return this;
		}

		public Builder withS3Region(String s3Region) {
			this.s3Region = s3Region;
			return this;
		}

		public Builder withAccessKey(String accessKey) {
			this.accessKey = accessKey;
			return this;
		}

		public Builder withSecretKey(String secretKey) {
			this.secretKey = secretKey;
			return this;
		}

		public Builder withS3Bucket(String s3Bucket) {
			this.s3Bucket = s3Bucket;
			return this;
		}

		public Builder withDisplayName(String displayName) {
			this.displayName = displayName;
			return this;
		}

		public S3Cloud build() {
			return new S3Cloud(this);
		}
	}
}
