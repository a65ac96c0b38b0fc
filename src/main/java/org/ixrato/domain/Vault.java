/*
 * Immutable vault record made through its Builder. aVault() starts empty, while aCopyOf(vault)
 * starts from every field of an existing vault so a few can be changed before build(). Builder
 * fields default to null, false and 0, except format and shorteningThreshold, which start at -1.
 * withCloud also fills the cloud type from the cloud, so the order of withCloud and withCloudType
 * calls decides which type wins.
 */
package org.ixrato.domain;

import java.io.Serializable;

/**
 * A vault: a folder (path, name) in a cloud. format and shorteningThreshold are -1 until the
 * vault's config was read.
 */
public class Vault implements Serializable {

	private final Long id;
	private final String name;
	private final String path;
	private final Cloud cloud;
	private final CloudType cloudType;
	private final boolean unlocked;
	private final String password;
	private final String passwordCryptoMode;
	private final int format;
	private final int shorteningThreshold;
	private final int position;
	/**
	 * Boxed so it can be null; aCopyOf passes it on unchanged, null included.
	 */
	private final Boolean hubPaidLicense;

	private Vault(Builder builder) {
		this.id = builder.id;
		this.name = builder.name;
		this.path = builder.path;
		this.cloud = builder.cloud;
		this.cloudType = builder.cloudType;
		this.unlocked = builder.unlocked;
		this.password = builder.password;
		this.passwordCryptoMode = builder.passwordCryptoMode;
		this.format = builder.format;
		this.shorteningThreshold = builder.shorteningThreshold;
		this.position = builder.position;
		this.hubPaidLicense = builder.hubPaidLicense;
	}

	public static Builder aVault() {
		return new Builder();
	}

	public static Builder aCopyOf(Vault vault) {
		// withCloudType runs after withCloud, so the copy keeps the vault's stored cloud type even
		// where it differs from cloud.type(), and also when cloud is null. Example: a vault with a
		// null cloud and type WEBDAV copies with type WEBDAV.
		return new Builder() //
				.withId(vault.id) //
				.withName(vault.name) //
				.withPath(vault.path) //
				.withCloud(vault.cloud) //
				.withCloudType(vault.cloudType) //
				.withUnlocked(vault.unlocked) //
				.withPassword(vault.password) //
				.withPasswordCryptoMode(vault.passwordCryptoMode) //
				.withFormat(vault.format) //
				.withShorteningThreshold(vault.shorteningThreshold) //
				.withPosition(vault.position) //
				.withHubPaidLicense(vault.hubPaidLicense);
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public Cloud getCloud() {
		return cloud;
	}

	public CloudType getCloudType() {
		return cloudType;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public String getPassword() {
		return password;
	}

	public String getPasswordCryptoMode() {
		return passwordCryptoMode;
	}

	public int getFormat() {
		return format;
	}

	public int getShorteningThreshold() {
		return shorteningThreshold;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * Whether the hub's licence of a hub vault is paid; null for a vault that no hub keeps.
	 */
	public Boolean getHubPaidLicense() {
		return hubPaidLicense;
	}

	@Override
	public String toString() {
		// Prints only id, name, path, cloud type and the unlocked flag, leaving out password,
		// crypto mode, format and the cloud object. Example: Vault{id=3, name=Docs, path=p,
		// cloudType=WEBDAV, unlocked=false}.
		return "Vault{id=" + id + ", name=" + name + ", path=" + path + ", cloudType=" + cloudType + ", unlocked=" + unlocked + "}";
	}

	public static class Builder {

		private Long id;
		private String name;
		private String path;
		private Cloud cloud;
		private CloudType cloudType;
		private boolean unlocked;
		private String password;
		private String passwordCryptoMode;
		/**
		 * -1 marks a format not yet known. A vault built from aVault() without withFormat gets -1,
		 * while aCopyOf carries over whatever the source held.
		 */
		private int format = -1;
		private int shorteningThreshold = -1;
		private int position;
		private Boolean hubPaidLicense;

		private Builder() {
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withName(String name) {
			this.name = name;
			return this;
		}

		public Builder withPath(String path) {
			this.path = path;
			return this;
		}

		/**
		 * Also sets the cloud type, unless cloud is null.
		 */
		public Builder withCloud(Cloud cloud) {
			this.cloud = cloud;
			// Skipped for null so that a type set earlier by withCloudType survives. A later
			// withCloudType call still overrides the type taken here.
			if (cloud != null) {
				this.cloudType = cloud.type();
			}
			return this;
		}

		public Builder withCloudType(CloudType cloudType) {
			this.cloudType = cloudType;
			return this;
		}

		public Builder withUnlocked(boolean unlocked) {
			this.unlocked = unlocked;
			return this;
		}

		public Builder withPassword(String password) {
			this.password = password;
			return this;
		}

		public Builder withPasswordCryptoMode(String passwordCryptoMode) {
			this.passwordCryptoMode = passwordCryptoMode;
			return this;
		}

		public Builder withFormat(int format) {
			this.format = format;
			return this;
		}

		public Builder withShorteningThreshold(int shorteningThreshold) {
			this.shorteningThreshold = shorteningThreshold;
			return this;
		}

		public Builder withPosition(int position) {
			this.position = position;
			return this;
		}

		public Builder withHubPaidLicense(Boolean hubPaidLicense) {
			this.hubPaidLicense = hubPaidLicense;
			return this;
		}

		public Vault build() {
			return new Vault(this);
		}
	}
}
