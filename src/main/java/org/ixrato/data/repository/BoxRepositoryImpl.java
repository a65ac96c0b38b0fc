package org.ixrato.data.repository;

import android.content.Context;

import com.box.sdk.BoxAPIConnection;
import com.box.sdk.BoxAPIException;
import com.box.sdk.BoxUser;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.cloud.box.BoxTokenStore;
import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudType;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.BoxRepository;
import org.ixrato.domain.repository.CloudRepository;

/**
 * Signs in to Box with the authorization code of Box's sign-in page and stores the account as a Box
 * cloud, its tokens in the token store. An account that is stored already keeps its entry.
 */
@Singleton
public class BoxRepositoryImpl implements BoxRepository {

	private final CloudRepository cloudRepository;
	private final BoxTokenStore tokenStore;

	@Inject
	public BoxRepositoryImpl(Context context, CloudRepository cloudRepository, BoxTokenStore tokenStore) {
		this.cloudRepository = cloudRepository;
		this.tokenStore = tokenStore;
	}

	@Override
	public BoxCloud authenticate(String authorizationCode) throws BackendException {
		return signIn(null, authorizationCode);
	}

	@Override
	public BoxCloud reauthenticate(BoxCloud cloud, String authorizationCode) throws BackendException {
		return signIn(cloud, authorizationCode);
	}

	private BoxCloud signIn(BoxCloud cloud, String authorizationCode) throws BackendException {
		try {
			BoxAPIConnection connection = tokenStore.signIn(authorizationCode);
			BoxUser.Info user = BoxUser.getCurrentUser(connection).getInfo("id", "login");
			Long id = cloud == null ? null : cloud.id();
			for (Cloud stored : cloudRepository.clouds(CloudType.BOX)) {
				if (id == null && user.getID().equals(((BoxCloud) stored).userId())) {
					id = stored.id();
				}
			}
			BoxCloud signedIn = (BoxCloud) cloudRepository.store(BoxCloud.aBoxCloud().withId(id).withUserId(user.getID()).withUsername(user.getLogin()).build());
			tokenStore.store(signedIn, connection);
			return signedIn;
		} catch (BoxAPIException e) {
			if (e.getResponseCode() == 400 || e.getResponseCode() == 401) {
				throw new AuthenticationException(cloud, e);
			}
			throw new BackendException(e);
		}
	}
}
