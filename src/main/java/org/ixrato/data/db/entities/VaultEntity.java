/*
 * Carries one vault row between VaultDao and VaultEntityMapper. Its boxed fields may be null,
 * either for values not known yet or for rows that existed before an upgrade added the column.
 */
package org.ixrato.data.db.entities;

/**
 * A row of VAULT_ENTITY. folderCloudId refers to the CLOUD_ENTITY row the vault folder lies in.
 */
public class VaultEntity {

	/**
	 * Null until the first insert; VaultDao.store then sets it from the id that insert returns.
	 */
	private Long id;
	/**
	 * VaultDao.store overwrites this from the folder cloud of the VaultWithCloud, so it is null
	 * when the vault is stored without a cloud.
	 */
	private Long folderCloudId;
	private String folderPath;
	private String folderName;
	private String cloudType;
	private String password;
	/**
	 * Tells how a stored password is encrypted; it is null on rows from before upgrade 13 to 14,
	 * whose passwords that upgrade dropped.
	 */
	private String passwordCryptoMode;
	/**
	 * Index in the vault list; upgrade 3 to 4 numbered the existing vaults 0, 1, 2 in order of id.
	 */
	private Integer position;
	/**
	 * Null until read from the vault; VaultEntityMapper turns a null format or threshold into -1.
	 */
	private Integer format;
	private Integer shorteningThreshold;
	/**
	 * Non-null marks a Hub vault; upgrade 11 to 12 cleared the password of every such row.
	 */
	private Boolean hubPaidLicense;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFolderCloudId() {
		return folderCloudId;
	}

	public void setFolderCloudId(Long folderCloudId) {
		this.folderCloudId = folderCloudId;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getCloudType() {
		return cloudType;
	}

	public void setCloudType(String cloudType) {
		this.cloudType = cloudType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordCryptoMode() {
		return passwordCryptoMode;
	}

	public void setPasswordCryptoMode(String passwordCryptoMode) {
		this.passwordCryptoMode = passwordCryptoMode;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public Integer getFormat() {
		return format;
	}

	public void setFormat(Integer format) {
		this.format = format;
	}

	public Integer getShorteningThreshold() {
		return shorteningThreshold;
	}

	public void setShorteningThreshold(Integer shorteningThreshold) {
		this.shorteningThreshold = shorteningThreshold;
	}

	public Boolean getHubPaidLicense() {
		return hubPaidLicense;
	}

	public void setHubPaidLicense(Boolean hubPaidLicense) {
		this.hubPaidLicense = hubPaidLicense;
	}
}
