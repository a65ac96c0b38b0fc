/*
 * Shows the cloud types handed to setCloudTypes, in that order, one named row each, and reports
 * the tapped type to the listener. The list starts empty, so nothing shows until setCloudTypes is
 * called. Each call replaces the whole list and redraws every row. setOnItemClickListener must run
 * before a row is tapped, because the click handler calls the listener without a check.
 */
package org.ixrato.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ItemCloudBinding;
import org.ixrato.presentation.model.CloudTypeModel;

/**
 * The cloud types to choose from, by name.
 */
public class CloudsAdapter extends RecyclerView.Adapter<CloudsAdapter.CloudViewHolder> {

	public interface OnItemClickListener {

		void onCloudTypeClicked(CloudTypeModel cloudType);
	}

	/**
	 * The adapter's own list, filled by addAll, so later changes to the caller's list don't reach
	 * the rows.
	 */
	private final List<CloudTypeModel> cloudTypes = new ArrayList<>();
	private OnItemClickListener listener;

	@Inject
	public CloudsAdapter() {
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public void setCloudTypes(List<CloudTypeModel> cloudTypes) {
		this.cloudTypes.clear();
		this.cloudTypes.addAll(cloudTypes);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return cloudTypes.size();
	}

	@Override
	public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CloudViewHolder(ItemCloudBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(CloudViewHolder holder, int position) {
		CloudTypeModel cloudType = cloudTypes.get(position);
		// the names are in the order of CloudTypeModel
		holder.binding.cloudName.setText(holder.itemView.getResources().getStringArray(R.array.cloud_type_names)[cloudType.ordinal()]);
		// The click captures this row's type at bind time; the next bind of the holder replaces
		// it.
		holder.itemView.setOnClickListener(v -> listener.onCloudTypeClicked(cloudType));
	}

	public static class CloudViewHolder extends RecyclerView.ViewHolder {

		private final ItemCloudBinding binding;

		CloudViewHolder(ItemCloudBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}
