/*
 * Injects an ImagePreviewFragment by assigning a single presenter obtained from one provider; the
 * static helper sets the same field from a value the caller supplies.
 */
package org.ixrato.presentation.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.ixrato.presentation.presenter.ImagePreviewPresenter;

public final class ImagePreviewFragment_MembersInjector implements MembersInjector<ImagePreviewFragment> {
  private final Provider<ImagePreviewPresenter> presenterProvider;

  private ImagePreviewFragment_MembersInjector(Provider<ImagePreviewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ImagePreviewFragment instance) {
    // Only the presenter is written; unlike the other injectors shown, no exception mappings are
    // set through BaseFragment_MembersInjector.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ImagePreviewFragment> create(Provider<ImagePreviewPresenter> presenterProvider) {
    return new ImagePreviewFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(ImagePreviewFragment instance, ImagePreviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
