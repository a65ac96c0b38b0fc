package org.ixrato.presentation.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import org.ixrato.presentation.databinding.FragmentVaultListBinding;
import org.ixrato.presentation.model.VaultModel;
import org.ixrato.presentation.presenter.VaultListPresenter;
import org.ixrato.presentation.ui.adapter.VaultsAdapter;

/**
 * The vaults in their order, the hint shown while there are none, the sale banner and the button
 * that adds a vault. A vault is dragged to a new place.
 */
@org.ixrato.generator.Fragment
public class VaultListFragment extends BaseFragment<FragmentVaultListBinding> implements VaultsAdapter.OnItemInteractionListener {

	@Inject
	VaultListPresenter vaultListPresenter;

	@Inject
	VaultsAdapter vaultsAdapter;

	public VaultListFragment() {
		super(FragmentVaultListBinding::inflate);
	}

	@Override
	protected void setupView() {
		RecyclerView recyclerView = binding.rvVaults.recyclerView;
		vaultsAdapter.setOnItemInteractionListener(this);
		recyclerView.setAdapter(vaultsAdapter);
		new ItemTouchHelper(new DragCallback()).attachToRecyclerView(recyclerView);
		binding.floatingActionButton.floatingActionButton.setOnClickListener(v -> vaultListPresenter.onAddVaultClicked());
		binding.salePromoBanner.getRoot().setOnClickListener(v -> vaultListPresenter.onSalePromoClicked());
		binding.salePromoBanner.btnDismissSalePromo.setOnClickListener(v -> vaultListPresenter.onSalePromoDismissed());
		binding.salePromoBanner.getRoot().setVisibility(View.GONE);
	}

	public void showVaults(List<VaultModel> vaults) {
		vaultsAdapter.setVaults(vaults);
		binding.rlCreationHint.getRoot().setVisibility(vaults.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public void showSalePromo(boolean show) {
		binding.salePromoBanner.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onVaultClicked(VaultModel vault) {
		vaultListPresenter.onVaultClicked(vault);
	}

	@Override
	public void onVaultSettingsClicked(VaultModel vault) {
		vaultListPresenter.onVaultSettingsClicked(vault);
	}

	private class DragCallback extends ItemTouchHelper.SimpleCallback {

		private int from = RecyclerView.NO_POSITION;
		private int to;

		DragCallback() {
			super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
		}

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
			if (from == RecyclerView.NO_POSITION) {
				from = dragged.getBindingAdapterPosition();
			}
			to = target.getBindingAdapterPosition();
			vaultsAdapter.moveVault(dragged.getBindingAdapterPosition(), to);
			return true;
		}

		@Override
		public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			super.clearView(recyclerView, viewHolder);
			if (from != RecyclerView.NO_POSITION && from != to) {
				vaultListPresenter.onVaultMoved(from, to);
			}
			from = RecyclerView.NO_POSITION;
		}

		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		}
	}
}
