package org.ixrato.data.cloud.box;

import android.content.Context;

import com.box.sdk.BoxAPIConnection;
import com.box.sdk.BoxAPIConnectionListener;
import com.box.sdk.BoxAPIException;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ixrato.data.db.dao.CloudDao;
import org.ixrato.data.db.entities.CloudEntity;
import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.presentation.BuildConfig;

/**
 * The Box SDK connections of the stored Box clouds. A cloud's tokens (the SDK's saved connection
 * state) are kept in its access token column, and kept again whenever the SDK refreshes them.
 * The system property {@link #API_URL} sets the base URL of Box's API, upload API and sign-in; unset,
 * the SDK's own hosts are used.
 */
@Singleton
public class BoxTokenStore {

	public static final String API_URL = "ixrato.boxUrl";

	private final CloudDao cloudDao;
	private final Map<Long, BoxAPIConnection> connections = new HashMap<>();

	@Inject
	public BoxTokenStore(Context context, CloudDao cloudDao) {
		this.cloudDao = cloudDao;
	}

	/**
	 * Signs in with the code Box's authorization page handed out.
	 */
	public BoxAPIConnection signIn(String authorizationCode) {
		BoxAPIConnection connection = configured(new BoxAPIConnection(BuildConfig.BOX_CLIENT_ID, BuildConfig.BOX_CLIENT_SECRET));
		connection.authenticate(authorizationCode);
		return connection;
	}

	/**
	 * Keeps the signed-in connection's tokens for the stored cloud.
	 */
	public synchronized void store(BoxCloud cloud, BoxAPIConnection connection) {
		cloudDao.updateAccessToken(cloud.id(), connection.save());
		keep(cloud, connection);
	}

	/**
	 * The connection of a signed-in cloud.
	 */
	synchronized BoxAPIConnection connection(BoxCloud cloud) throws AuthenticationException {
		BoxAPIConnection connection = connections.get(cloud.id());
		if (connection == null) {
			CloudEntity stored = cloudDao.load(cloud.id());
			if (stored == null || stored.getAccessToken() == null) {
				throw new AuthenticationException(cloud, null);
			}
			connection = configured(BoxAPIConnection.restore(BuildConfig.BOX_CLIENT_ID, BuildConfig.BOX_CLIENT_SECRET, stored.getAccessToken()));
			keep(cloud, connection);
		}
		return connection;
	}

	synchronized void remove(BoxCloud cloud) {
		connections.remove(cloud.id());
		cloudDao.updateAccessToken(cloud.id(), null);
	}

	private void keep(BoxCloud cloud, BoxAPIConnection connection) {
		connection.addListener(new BoxAPIConnectionListener() {
			@Override
			public void onRefresh(BoxAPIConnection refreshed) {
				synchronized (BoxTokenStore.this) {
					if (connections.get(cloud.id()) == refreshed) {
						cloudDao.updateAccessToken(cloud.id(), refreshed.save());
					}
				}
			}

			@Override
			public void onError(BoxAPIConnection failed, BoxAPIException error) {
			}
		});
		connections.put(cloud.id(), connection);
	}

	private BoxAPIConnection configured(BoxAPIConnection connection) {
		String url = System.getProperty(API_URL);
		if (url != null) {
			connection.setBaseURL(url);
			connection.setBaseUploadURL(url);
		}
		return connection;
	}
}
