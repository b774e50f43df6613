package com.norroto.lead.common.base;

import com.zenmefen.oim.BaseFragment;

import unnamed.AppSession;
import unnamed.ImageLoader;
import unnamed.ScreenTracker;
import unnamed.ThemeApplier;
import unnamed.ThemeTarget;
import unnamed.ThemeUtils;

public abstract class LeadBaseFragment extends BaseFragment implements ScreenTracker
{
	public void applyTheme(ThemeTarget utils)
	{
		// Order is primary, primary dark, accent; ThemeApplier receives them by position.
		int[] colors = {
				ThemeUtils.resolveColor(requireContext(), com.obsalio.R.attr.colorPrimary),
				ThemeUtils.resolveColor(requireContext(), com.obsalio.R.attr.colorPrimaryDark),
				ThemeUtils.resolveColor(requireContext(), com.obsalio.R.attr.colorAccent)
		};
		int[] fonts = {
				com.obvevex.AveaOIM.R.font.centrale_sans_medium,
				com.obvevex.AveaOIM.R.font.centrale_sans_bold
		};
		ThemeApplier.apply(requireActivity().getApplicationContext(), false, colors, fonts);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Ending any lead fragment's view wipes the image cache and the shared session, so a
		// fragment shown after this one starts without that state.
		ImageLoader.getInstance().clearCache(requireContext().getApplicationContext());
		AppSession.getInstance().clear();
	}
}
