/*
 * Subscribes to the phone-list load that UsualPhoneFragment starts. Each emitted list is wrapped
 * in a new adapter and shown in a new list fragment, and both completion and failure close the
 * loading dialog.
 */
package com.fenritec.android.presentation.view.fragment;

import rx.Subscriber;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.UsualPhone;
import com.fenritec.android.presentation.view.adapter.UsualPhoneRecyclerAdapter;

import java.util.List;

// Receives the loaded phone list and opens it in a SampleListFragment.
class UsualPhoneSubscriber extends Subscriber<List<UsualPhone>>
{
	final UsualPhoneFragment fragment;

	UsualPhoneSubscriber(UsualPhoneFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onCompleted()
	{
		// Hides the dialog shown by queryPhone.
		this.fragment.hideLoading();
	}

	@Override
	public void onError(Throwable e)
	{
		// Hides the dialog; nothing about the failure is shown to the user.
		this.fragment.hideLoading();
	}

	@Override
	public void onNext(List<UsualPhone> list)
	{
		// A new adapter is made for each emission, so two emissions would put two list screens on
		// the back stack.
		UsualPhoneRecyclerAdapter adapter = new UsualPhoneRecyclerAdapter();
		// The adapter gets its rows before the fragment is created, so the first layout already
		// shows them.
		adapter.setData(list);
		// Added to the back stack so Back returns to the entry list. The list replaces whatever is
		// in R.id.content of the host activity.
		this.fragment.getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.content, SampleListFragment.newInstance(adapter)).commit();
	}
}
