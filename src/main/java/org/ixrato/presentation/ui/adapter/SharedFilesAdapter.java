/*
 * Holds an editable list of file names. setFileNames fills the list, each row's text field writes
 * its edits straight back into it, and fileNames hands out a copy of the current names. The holder
 * is an inner class so that its watcher can reach the adapter's list. The constructor accepts its
 * two arguments for injection and stores neither.
 */
package org.ixrato.presentation.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.ItemSharedFilesBinding;
import org.ixrato.presentation.util.FileUtil;

/**
 * The names the shared files get, each editable.
 */
public class SharedFilesAdapter extends RecyclerView.Adapter<SharedFilesAdapter.FileViewHolder> {

	private final List<String> fileNames = new ArrayList<>();

	@Inject
	public SharedFilesAdapter(FileUtil fileUtil, Context context) {
	}

	public void setFileNames(List<String> fileNames) {
		this.fileNames.clear();
		this.fileNames.addAll(fileNames);
		notifyDataSetChanged();
	}

	/**
	 * The names as edited, in the order given.
	 */
	public List<String> fileNames() {
		// A copy, so callers can't alter the list that the text watchers write into.
		return new ArrayList<>(fileNames);
	}

	@Override
	public int getItemCount() {
		return fileNames.size();
	}

	@Override
	public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FileViewHolder(ItemSharedFilesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	public void onBindViewHolder(FileViewHolder holder, int position) {
		// setText also fires the holder's watcher, which writes this same name back or skips, so
		// binding leaves the list unchanged.
		holder.binding.fileName.setText(fileNames.get(position));
	}

	public class FileViewHolder extends RecyclerView.ViewHolder {

		private final ItemSharedFilesBinding binding;

		FileViewHolder(ItemSharedFilesBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			binding.fileName.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence text, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable text) {
					// The position is looked up at edit time rather than stored, so a recycled
					// holder writes to the row it shows now. NO_POSITION means the holder has no
					// current row, and the edit is dropped.
					int position = getBindingAdapterPosition();
					if (position != RecyclerView.NO_POSITION) {
						fileNames.set(position, text.toString());
					}
				}
			});
		}
	}
}
