package com.norroto.lead.common.base;

import com.zenmefen.oim.BaseFragment;

import com.obvevex.AveaOIM.R;

import unnamed.AppSession;
import unnamed.ImageLoader;
import unnamed.LeadStepState;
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

	/**
	 * Shows the page of a step in the screen's step area (R.id.step_container).
	 */
	public void showStep(LeadStepState step)
	{
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.step_container, step.createFragment(), step.name())
				.commit();
	}

	public abstract void hideStepView();

	/**
	 * Marks the current step on the step bar as done (true) or not done.
	 */
	public abstract void updateStepState(boolean success);

	/**
	 * Moves the step bar to the given step, counted from the first.
	 */
	public abstract void updateStepCount(int stepCount);

	public abstract void resetStepCount();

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
