/*
 * Assembles the CloudContentRepositoryFactories list from one provider per backend. create() only
 * stores the providers, and get() resolves them and hands the results to newInstance().
 * newInstance() passes the factories in a fixed order: Dropbox, Google Drive, Microsoft Graph,
 * pCloud, Box, S3, crypto, local storage, WebDAV. That argument order becomes the list's iteration
 * order, and so the order in which the factories are asked whether they support a cloud.
 */
package org.ixrato.data.cloud;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.ixrato.data.cloud.box.BoxCloudContentRepositoryFactory;
import org.ixrato.data.cloud.crypto.CryptoCloudContentRepositoryFactory;
import org.ixrato.data.cloud.dropbox.DropboxCloudContentRepositoryFactory;
import org.ixrato.data.cloud.googledrive.GoogleDriveCloudContentRepositoryFactory;
import org.ixrato.data.cloud.local.LocalStorageContentRepositoryFactory;
import org.ixrato.data.cloud.microsoftgraph.MicrosoftGraphCloudContentRepositoryFactory;
import org.ixrato.data.cloud.pcloud.PCloudContentRepositoryFactory;
import org.ixrato.data.cloud.s3.S3CloudContentRepositoryFactory;
import org.ixrato.data.cloud.webdav.WebDavCloudContentRepositoryFactory;

/**
 * Builds the list of the nine backend factories. The crypto provider may be the component's
 * placeholder: it is resolved only in get(), after the component has set its delegate.
 */
public final class CloudContentRepositoryFactories_Factory implements Factory<CloudContentRepositoryFactories> {
  /**
   * Each backend is held as an unresolved provider, so that no backend factory is built while this
   * object is being created.
   */
  private final Provider<DropboxCloudContentRepositoryFactory> dropboxFactoryProvider;

  private final Provider<GoogleDriveCloudContentRepositoryFactory> googleDriveFactoryProvider;

  private final Provider<MicrosoftGraphCloudContentRepositoryFactory> microsoftGraphFactoryProvider;

  private final Provider<PCloudContentRepositoryFactory> pCloudFactoryProvider;

  private final Provider<BoxCloudContentRepositoryFactory> boxFactoryProvider;

  private final Provider<S3CloudContentRepositoryFactory> s3FactoryProvider;

  /**
   * Kept as a provider rather than as a factory instance, so creating this object never calls it;
   * only get() does.
   */
  private final Provider<CryptoCloudContentRepositoryFactory> cryptoFactoryProvider;

  private final Provider<LocalStorageContentRepositoryFactory> localStorageFactoryProvider;

  private final Provider<WebDavCloudContentRepositoryFactory> webDavFactoryProvider;

  /**
   * Private, so instances come only from create().
   */
  private CloudContentRepositoryFactories_Factory(
      Provider<DropboxCloudContentRepositoryFactory> dropboxFactoryProvider,
      Provider<GoogleDriveCloudContentRepositoryFactory> googleDriveFactoryProvider,
      Provider<MicrosoftGraphCloudContentRepositoryFactory> microsoftGraphFactoryProvider,
      Provider<PCloudContentRepositoryFactory> pCloudFactoryProvider,
      Provider<BoxCloudContentRepositoryFactory> boxFactoryProvider,
      Provider<S3CloudContentRepositoryFactory> s3FactoryProvider,
      Provider<CryptoCloudContentRepositoryFactory> cryptoFactoryProvider,
      Provider<LocalStorageContentRepositoryFactory> localStorageFactoryProvider,
      Provider<WebDavCloudContentRepositoryFactory> webDavFactoryProvider) {
    this.dropboxFactoryProvider = dropboxFactoryProvider;
    this.googleDriveFactoryProvider = googleDriveFactoryProvider;
    this.microsoftGraphFactoryProvider = microsoftGraphFactoryProvider;
    this.pCloudFactoryProvider = pCloudFactoryProvider;
    this.boxFactoryProvider = boxFactoryProvider;
    this.s3FactoryProvider = s3FactoryProvider;
    this.cryptoFactoryProvider = cryptoFactoryProvider;
    this.localStorageFactoryProvider = localStorageFactoryProvider;
    this.webDavFactoryProvider = webDavFactoryProvider;
  }

  @Override
  public CloudContentRepositoryFactories get() {
    // Each call resolves all nine providers and builds a new CloudContentRepositoryFactories
    // around what they return. Whether the backend factories are shared between calls depends on
    // the providers, not on this method.
    return newInstance(dropboxFactoryProvider.get(), googleDriveFactoryProvider.get(), microsoftGraphFactoryProvider.get(), pCloudFactoryProvider.get(), boxFactoryProvider.get(), s3FactoryProvider.get(), cryptoFactoryProvider.get(), localStorageFactoryProvider.get(), webDavFactoryProvider.get());
  }

  /**
   * Nothing is resolved here, so the crypto provider may still lack its delegate when this runs.
   */
  public static CloudContentRepositoryFactories_Factory create(
      Provider<DropboxCloudContentRepositoryFactory> dropboxFactoryProvider,
      Provider<GoogleDriveCloudContentRepositoryFactory> googleDriveFactoryProvider,
      Provider<MicrosoftGraphCloudContentRepositoryFactory> microsoftGraphFactoryProvider,
      Provider<PCloudContentRepositoryFactory> pCloudFactoryProvider,
      Provider<BoxCloudContentRepositoryFactory> boxFactoryProvider,
      Provider<S3CloudContentRepositoryFactory> s3FactoryProvider,
      Provider<CryptoCloudContentRepositoryFactory> cryptoFactoryProvider,
      Provider<LocalStorageContentRepositoryFactory> localStorageFactoryProvider,
      Provider<WebDavCloudContentRepositoryFactory> webDavFactoryProvider) {
    return new CloudContentRepositoryFactories_Factory(dropboxFactoryProvider, googleDriveFactoryProvider, microsoftGraphFactoryProvider, pCloudFactoryProvider, boxFactoryProvider, s3FactoryProvider, cryptoFactoryProvider, localStorageFactoryProvider, webDavFactoryProvider);
  }

  /**
   * The parameter order is the list order. A cloud is put to the Dropbox factory first and to the
   * WebDAV factory last, and the crypto factory sees it only after the six cloud backends.
   * Reordering these arguments changes which factory is asked first.
   */
  public static CloudContentRepositoryFactories newInstance(
      DropboxCloudContentRepositoryFactory dropboxFactory,
      GoogleDriveCloudContentRepositoryFactory googleDriveFactory,
      MicrosoftGraphCloudContentRepositoryFactory microsoftGraphFactory,
      PCloudContentRepositoryFactory pCloudFactory, BoxCloudContentRepositoryFactory boxFactory,
      S3CloudContentRepositoryFactory s3Factory, CryptoCloudContentRepositoryFactory cryptoFactory,
      LocalStorageContentRepositoryFactory localStorageFactory,
      WebDavCloudContentRepositoryFactory webDavFactory) {
    // The varargs array becomes a fixed-size Arrays.asList view, which keeps the order given here.
    return new CloudContentRepositoryFactories(dropboxFactory, googleDriveFactory, microsoftGraphFactory, pCloudFactory, boxFactory, s3Factory, cryptoFactory, localStorageFactory, webDavFactory);
  }
}
