/*
 * Lists every cloud type except CRYPTO as a fixed set of rows built once in the constructor, and
 * fills each row's status line from the clouds last passed to setClouds. The row count depends
 * only on the enum, so setClouds changes the status lines and never the rows themselves. Each
 * bound row scans the whole cloud list through state. Row taps go to the listener from
 * setOnItemClickListener, which must be set before any row is tapped, since the click handler
 * calls it without a check.
 */
package org.ixrato.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ItemCloudSettingBinding;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.CloudTypeModel;
import org.ixrato.presentation.presenter.CloudSettingsPresenter;

/**
 * One row per cloud type: the account a one-account service is logged in to, or the number of
 * connections of a service with several.
 */
public class CloudSettingsAdapter extends RecyclerView.Adapter<CloudSettingsAdapter.CloudSettingViewHolder> {

	public interface OnItemClickListener {

		void onCloudTypeClicked(CloudTypeModel cloudType);
	}

	private final Context context;
	/**
	 * Copy of the list last given to setClouds. It is empty until then, so every row reads as not
	 * logged in or as zero connections.
	 */
	private final List<CloudModel> clouds = new ArrayList<>();
	private final List<CloudTypeModel> cloudTypes = new ArrayList<>();
	private OnItemClickListener listener;

	@Inject
	public CloudSettingsAdapter(Context context) {
		this.context = context;
		// Enum order is kept, so row positions follow CloudTypeModel declaration order with CRYPTO
		// skipped.
		for (CloudTypeModel cloudType : CloudTypeModel.values()) {
			if (cloudType != CloudTypeModel.CRYPTO) {
				cloudTypes.add(cloudType);
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void setClouds(List<CloudModel> clouds) {
		this.clouds.clear();
		this.clouds.addAll(clouds);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return cloudTypes.size();
	}

	@Override
	public CloudSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CloudSettingViewHolder(ItemCloudSettingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(CloudSettingViewHolder holder, int position) {
		CloudTypeModel cloudType = cloudTypes.get(position);
		// Indexes the name array by ordinal, so the array needs one entry per CloudTypeModel
		// constant in declaration order, CRYPTO included.
		holder.binding.cloudName.setText(context.getResources().getStringArray(R.array.cloud_type_names)[cloudType.ordinal()]);
		holder.binding.cloudUsername.setText(state(cloudType));
		holder.itemView.setOnClickListener(v -> listener.onCloudTypeClicked(cloudType));
	}

	/**
	 * Counts the clouds of this type and keeps the username of the last match. A type in
	 * SEVERAL_ACCOUNTS shows the count: two clouds of such a type give the connections string with
	 * 2. Any other type shows log out with the matched username, or log in when nothing matched.
	 */
	private String state(CloudTypeModel cloudType) {
		int connections = 0;
		String username = null;
		for (CloudModel cloud : clouds) {
			if (cloud.cloudType() == cloudType) {
				connections++;
				username = cloud.username();
			}
		}
		if (CloudSettingsPresenter.SEVERAL_ACCOUNTS.contains(cloudType)) {
			return context.getString(R.string.screen_cloud_settings_connections, connections);
		}
		return username == null ? context.getString(R.string.screen_cloud_settings_log_in) : context.getString(R.string.screen_cloud_settings_log_out, username);
	}

	public static class CloudSettingViewHolder extends RecyclerView.ViewHolder {

		private final ItemCloudSettingBinding binding;

		CloudSettingViewHolder(ItemCloudSettingBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
