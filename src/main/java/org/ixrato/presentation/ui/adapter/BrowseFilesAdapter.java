/*
 * Renders a folder's nodes into one row layout that switches between a folder part and a file
 * part, and reports row and settings clicks to a listener. Upload progress arrives separately
 * through setUploadProgress; it is kept in a map keyed by node path, and only rows whose path
 * matches are redrawn. bindFile combines that map with the upload state of cached vault files to
 * choose between the failure text or a size and date line, and between a determinate or
 * indeterminate bar. setNodes replaces the node list but leaves the progress map alone, so
 * progress recorded for a path carries over to a new list.
 */
package org.ixrato.presentation.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ixrato.domain.CachedVaultFile;
import org.ixrato.domain.CloudFile;
import org.ixrato.presentation.R;
import org.ixrato.presentation.databinding.ItemBrowseFilesNodeBinding;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudNodeModel;
import org.ixrato.presentation.model.ProgressModel;
import org.ixrato.presentation.util.DateHelper;
import org.ixrato.presentation.util.FileSizeHelper;
import org.ixrato.presentation.util.FileUtil;
import org.ixrato.presentation.util.ThumbnailLoader;
import org.ixrato.util.SharedPreferencesHandler;
import org.ixrato.util.file.MimeTypes;

/**
 * The files and folders of the folder shown: folders by name, files with size, date, thumbnail
 * and the state of their upload.
 */
public class BrowseFilesAdapter extends RecyclerView.Adapter<BrowseFilesAdapter.NodeViewHolder> {

	public interface OnItemInteractionListener {

		void onNodeClicked(CloudNodeModel<?> node);

		void onNodeSettingsClicked(CloudNodeModel<?> node);
	}

	private final DateHelper dateHelper;
	private final FileSizeHelper fileSizeHelper;
	private final ThumbnailLoader thumbnailLoader;
	private final List<CloudNodeModel<?>> nodes = new ArrayList<>();
	/**
	 * Path to the last progress below 100; an entry is removed only when progress 100 arrives for
	 * that path.
	 */
	private final Map<String, ProgressModel> uploadProgress = new HashMap<>();
	private OnItemInteractionListener listener;
	/**
	 * Read at bind time and setChooser does not redraw, so a change shows only on rows bound
	 * afterwards.
	 */
	private boolean chooser;

	public BrowseFilesAdapter(DateHelper dateHelper, FileSizeHelper fileSizeHelper, FileUtil fileUtil, SharedPreferencesHandler sharedPreferencesHandler, ThumbnailLoader thumbnailLoader,
			MimeTypes mimeTypes) {
		this.dateHelper = dateHelper;
		this.fileSizeHelper = fileSizeHelper;
		this.thumbnailLoader = thumbnailLoader;
	}

	public void setOnItemInteractionListener(OnItemInteractionListener listener) {
		this.listener = listener;
	}

	/**
	 * A chooser shows no settings of a node.
	 */
	public void setChooser(boolean chooser) {
		this.chooser = chooser;
	}

	public void setNodes(List<CloudNodeModel<?>> nodes) {
		this.nodes.clear();
		this.nodes.addAll(nodes);
		notifyDataSetChanged();
	}

	/**
	 * A completed upload shows no more progress.
	 */
	public void setUploadProgress(String path, ProgressModel progress) {
		// Exactly 100 counts as done: 99 keeps or updates the entry, 100 removes it; in both cases
		// the matching rows are redrawn.
		if (progress.progress() == 100) {
			uploadProgress.remove(path);
		} else {
			uploadProgress.put(path, progress);
		}
		// Scans all nodes and notifies every row whose path is equal, not just the first.
		for (int i = 0; i < nodes.size(); i++) {
			if (nodes.get(i).getPath().equals(path)) {
				notifyItemChanged(i);
			}
		}
	}

	@Override
	public int getItemCount() {
		return nodes.size();
	}

	@Override
	public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new NodeViewHolder(ItemBrowseFilesNodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(NodeViewHolder holder, int position) {
		holder.bind(nodes.get(position));
	}

	class NodeViewHolder extends RecyclerView.ViewHolder {

		private final ItemBrowseFilesNodeBinding binding;

		NodeViewHolder(ItemBrowseFilesNodeBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		void bind(CloudNodeModel<?> node) {
			boolean isFolder = node instanceof CloudFolderModel;
			// Every bind sets the visibility of each part, because a recycled holder may last have
			// shown the other kind of node or the other chooser mode.
			binding.itemCheckBox.setVisibility(View.GONE);
			binding.settings.setVisibility(chooser ? View.GONE : View.VISIBLE);
			binding.llCloudFolderContent.getRoot().setVisibility(isFolder ? View.VISIBLE : View.GONE);
			binding.llCloudFileContent.getRoot().setVisibility(isFolder ? View.GONE : View.VISIBLE);
			if (isFolder) {
				binding.cloudNodeImage.setImageResource(R.drawable.ic_folder);
				binding.llCloudFolderContent.cloudFolderText.setText(node.getName());
				binding.llCloudFolderContent.cloudFolderActionText.setVisibility(View.GONE);
			} else {
				bindFile((CloudFileModel) node);
			}
			// A listener must be set through setOnItemInteractionListener before the first click
			// on a row or its settings button.
			binding.getRoot().setOnClickListener(v -> listener.onNodeClicked(node));
			binding.settings.setOnClickListener(v -> listener.onNodeSettingsClicked(node));
		}

		private void bindFile(CloudFileModel file) {
			CloudFile cloudFile = file.toCloudNode();
			// Only a cached vault file carries a thumbnail and an upload state; for any other file
			// the thumbnail passed is null (with ic_file as the image given alongside) and the
			// state is Upload.NONE.
			CachedVaultFile cached = cloudFile instanceof CachedVaultFile ? (CachedVaultFile) cloudFile : null;
			thumbnailLoader.load(cached == null ? null : cached.getThumbnail(), binding.cloudNodeImage, R.drawable.ic_file);
			binding.llCloudFileContent.cloudFileText.setText(file.getName());
			ProgressModel progress = uploadProgress.get(file.getPath());
			CachedVaultFile.Upload upload = cached == null ? CachedVaultFile.Upload.NONE : cached.getUpload();
			// A failed upload replaces the size and date line with the failure text; otherwise the
			// line reads size, a middle dot, then date.
			if (upload == CachedVaultFile.Upload.FAILED) {
				binding.llCloudFileContent.cloudFileSubText.setText(R.string.browse_files_upload_failed);
			} else {
				binding.llCloudFileContent.cloudFileSubText.setText(fileSizeHelper.format(file.getSize()) + " · " + dateHelper.format(file.getModified()));
			}
			// The bar shows while the cached file's upload is pending or while progress is
			// recorded for its path; with no recorded value it is indeterminate at 0, and with
			// one, say 40, it shows 40.
			boolean uploading = upload == CachedVaultFile.Upload.PENDING || progress != null;
			binding.llCloudFileContent.cloudFileProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
			binding.llCloudFileContent.rlCloudFileProgress.cloudFile.setIndeterminate(progress == null);
			binding.llCloudFileContent.rlCloudFileProgress.cloudFile.setProgress(progress == null ? 0 : progress.progress());
		}
	}
}
