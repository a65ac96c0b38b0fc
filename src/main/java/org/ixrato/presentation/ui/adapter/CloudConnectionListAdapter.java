/*
 * Lists stored connections of a cloud type with two lines of text per row and sends row and
 * settings clicks to a listener. The lines come from the static name and detail methods, which are
 * public so other code can label a connection the same way. Both switch on the domain cloud's type
 * and cast to the matching class, so each type value must belong to an object of that class.
 */
package org.ixrato.presentation.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ItemBrowseCloudModelConnectionsBinding;
import org.ixrato.presentation.model.CloudModel;

/**
 * The connections of one cloud type, each with what tells it apart.
 */
public class CloudConnectionListAdapter extends RecyclerView.Adapter<CloudConnectionListAdapter.CloudConnectionViewHolder> {

	public interface OnItemInteractionListener {

		void onCloudClicked(CloudModel cloud);

		void onCloudSettingsClicked(CloudModel cloud);
	}

	private final Context context;
	/**
	 * The adapter's own copy, refilled by setClouds, which redraws every row.
	 */
	private final List<CloudModel> clouds = new ArrayList<>();
	private OnItemInteractionListener listener;

	@Inject
	public CloudConnectionListAdapter(Context context) {
		this.context = context;
	}

	public void setOnItemInteractionListener(OnItemInteractionListener listener) {
		this.listener = listener;
	}

	public void setClouds(List<CloudModel> clouds) {
		this.clouds.clear();
		this.clouds.addAll(clouds);
		notifyDataSetChanged();
	}

	/**
	 * The line that names the connection: its server, bucket, drive, folder or account.
	 */
	public static String name(CloudModel model) {
		Cloud cloud = model.toCloud();
		// For LOCAL the root URI is parsed and its tree document ID is shown; types without a case
		// fall back to the model's username.
		switch (cloud.type()) {
			case WEBDAV:
				return ((WebDavCloud) cloud).url();
			case S3:
				return ((S3Cloud) cloud).displayName();
			case SHAREPOINT:
				return ((SharepointCloud) cloud).driveName();
			case LOCAL:
				// rootUri must be a document tree URI, or getTreeDocumentId throws
				// IllegalArgumentException.
				return DocumentsContract.getTreeDocumentId(Uri.parse(((LocalStorageCloud) cloud).rootUri()));
			default:
				return model.username();
		}
	}

	/**
	 * The second line: the account or site the connection belongs to.
	 */
	public static String detail(CloudModel model) {
		Cloud cloud = model.toCloud();
		switch (cloud.type()) {
			case S3:
				return ((S3Cloud) cloud).s3Bucket();
			case SHAREPOINT:
				return ((SharepointCloud) cloud).siteUrl();
			case WEBDAV:
				return model.username();
			// Types with no second line, LOCAL among them, get an empty string, so a recycled
			// row's old sub text is cleared.
			default:
				return "";
		}
	}

	@Override
	public int getItemCount() {
		return clouds.size();
	}

	@Override
	public CloudConnectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CloudConnectionViewHolder(ItemBrowseCloudModelConnectionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(CloudConnectionViewHolder holder, int position) {
		CloudModel cloud = clouds.get(position);
		holder.binding.llCloudConnectionContent.cloudText.setText(name(cloud));
		holder.binding.llCloudConnectionContent.cloudSubText.setText(detail(cloud));
		// The content description is taken from cloud_type_names at the cloud type's ordinal, so
		// that array must list one name per constant in the enum's declaration order.
		holder.binding.cloudImage.setContentDescription(context.getResources().getStringArray(R.array.cloud_type_names)[cloud.cloudType().ordinal()]);
		holder.itemView.setOnClickListener(v -> listener.onCloudClicked(cloud));
		holder.binding.settings.setOnClickListener(v -> listener.onCloudSettingsClicked(cloud));
	}

	public static class CloudConnectionViewHolder extends RecyclerView.ViewHolder {

		private final ItemBrowseCloudModelConnectionsBinding binding;

		CloudConnectionViewHolder(ItemBrowseCloudModelConnectionsBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
