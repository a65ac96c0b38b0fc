/*
 * Builds the Dropbox repositories, all sharing one DbxRequestConfig made at construction, which
 * sends requests through OkHttp and, when the base URL property is set, through an interceptor
 * that redirects them.
 */
package org.ixrato.data.cloud.dropbox;

import android.content.Context;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.ixrato.data.repository.CloudContentRepositoryFactory;
import org.ixrato.domain.Cloud;
import org.ixrato.domain.DropboxCloud;
import org.ixrato.domain.repository.CloudContentRepository;

@Singleton
public class DropboxCloudContentRepositoryFactory implements CloudContentRepositoryFactory {

	/**
	 * The setting that sends every Dropbox API call to one base URL (such as a server on this
	 * machine) in place of Dropbox's hosts; unset, the real hosts are used.
	 */
	public static final String BASE_URL_PROPERTY = "ixrato.dropboxUrl";

	private final Context context;
	private final DbxRequestConfig config;

	@Inject
	public DropboxCloudContentRepositoryFactory(Context context) {
		this.context = context;
		OkHttpClient.Builder http = OkHttp3Requestor.defaultOkHttpClientBuilder();
		String baseUrl = System.getProperty(BASE_URL_PROPERTY);
		if (baseUrl != null) {
			HttpUrl base = HttpUrl.get(baseUrl);
			// Only scheme, host and port are replaced; each request keeps its own path and query,
			// so any path in the property is ignored. HttpUrl.get throws for a value that is not
			// an http or https URL.
			http.addInterceptor(chain -> chain.proceed(chain.request().newBuilder() //
					.url(chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()) //
					.build()));
		}
		this.config = DbxRequestConfig.newBuilder("Ixrato").withHttpRequestor(new OkHttp3Requestor(http.build())).build();
	}

	@Override
	public boolean supports(Cloud cloud) {
		return cloud instanceof DropboxCloud;
	}

	@Override
	public CloudContentRepository cloudContentRepositoryFor(Cloud cloud) {
		// Callers must check supports first; any other cloud fails the cast.
		return new DropboxCloudContentRepository(context, config, (DropboxCloud) cloud);
	}
}
