/*
 * Converts vault rows to domain Vaults and back, handing the cloud half to CloudEntityMapper.
 * Nullable columns become defaults on the way in, and the cloud is mapped in either direction only
 * when there is one.
 */
package org.ixrato.data.db.mappers;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.db.entities.VaultEntity;
import org.ixrato.data.db.entities.VaultWithCloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.Vault;

/**
 * Maps a vault row with its cloud to a locked Vault and back. A vault whose cloud was deleted has no
 * cloud, but keeps its cloud type.
 */
@Singleton
public class VaultEntityMapper extends EntityMapper<VaultWithCloud, Vault> {

	private final CloudEntityMapper cloudEntityMapper;

	@Inject
	public VaultEntityMapper(CloudEntityMapper cloudEntityMapper) {
		this.cloudEntityMapper = cloudEntityMapper;
	}

	@Override
	public Vault fromEntity(VaultWithCloud entity) {
		VaultEntity vault = entity.getVault();
		// CloudType.valueOf throws IllegalArgumentException for a stored name that matches no
		// constant and NullPointerException for null. A row from before upgrade 6 to 7 comes out
		// with format -1 and shortening threshold -1, and a null position comes out as 0.
		return Vault.aVault() //
				.withId(vault.getId()) //
				.withName(vault.getFolderName()) //
				.withPath(vault.getFolderPath()) //
				.withCloud(entity.getFolderCloud() == null ? null : cloudEntityMapper.fromEntity(entity.getFolderCloud())) //
				.withCloudType(CloudType.valueOf(vault.getCloudType())) //
				.withPassword(vault.getPassword()) //
				.withPasswordCryptoMode(vault.getPasswordCryptoMode()) //
				.withFormat(vault.getFormat() == null ? -1 : vault.getFormat()) //
				.withShorteningThreshold(vault.getShorteningThreshold() == null ? -1 : vault.getShorteningThreshold()) //
				.withPosition(vault.getPosition() == null ? 0 : vault.getPosition()) //
				.withHubPaidLicense(vault.getHubPaidLicense()) //
				.build();
	}

	@Override
	public VaultWithCloud toEntity(Vault domainObject) {
		VaultEntity vault = new VaultEntity();
		vault.setId(domainObject.getId());
		// Only the cloud's id goes into the row, and VaultDao.store sets it again from the folder
		// cloud anyway.
		vault.setFolderCloudId(domainObject.getCloud() == null ? null : domainObject.getCloud().id());
		vault.setFolderPath(domainObject.getPath());
		vault.setFolderName(domainObject.getName());
		// name() pairs with valueOf in fromEntity, so the stored text maps back to the same
		// CloudType.
		vault.setCloudType(domainObject.getCloudType().name());
		vault.setPassword(domainObject.getPassword());
		vault.setPasswordCryptoMode(domainObject.getPasswordCryptoMode());
		vault.setFormat(domainObject.getFormat());
		vault.setShorteningThreshold(domainObject.getShorteningThreshold());
		vault.setPosition(domainObject.getPosition());
		vault.setHubPaidLicense(domainObject.getHubPaidLicense());
		VaultWithCloud entity = new VaultWithCloud();
		entity.setVault(vault);
		// The cloud row is mapped too, so that VaultDao.store can take its id; a vault with no
		// cloud gets a null folderCloud.
		entity.setFolderCloud(domainObject.getCloud() == null ? null : cloudEntityMapper.toEntity(domainObject.getCloud()));
		return entity;
	}
}
