/*
 * Abstract base fragment with lookup helpers that find a view by id in the fragment's root view
 * and then set its visibility, text, checked or enabled state. Each helper does nothing when there
 * is no root view or the id is not found. It also keeps a child fragment manager for swapping
 * nested fragments and forwards back-key presses. myFragmentManager is refreshed from
 * getChildFragmentManager on create, attach and resume and cleared on detach. A back press goes to
 * the listener set with setBackKeyListener, or, through backKeyDownCurrentFragment, to the last
 * CommonFragment placed by replaceFragment.
 */
package ru.zenrenix.www.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public abstract class CommonFragment
		extends Fragment
		implements View.OnClickListener, UpdateListener
{
	protected FragmentManager myFragmentManager;
	/**
	 * Last child placed by replaceFragment that is a CommonFragment; it is left unchanged when a
	 * fragment of another type is placed.
	 */
	private CommonFragment currentFragment = null;
	private BackKeyListener backKeyListener = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Logger.info("onCreate " + this.getClass());
		super.onCreate(savedInstanceState);
		myFragmentManager = getChildFragmentManager();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	public void setBackKeyListener(BackKeyListener backKeyListener)
	{
		this.backKeyListener = backKeyListener;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		myFragmentManager = getChildFragmentManager();
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		myFragmentManager = getChildFragmentManager();
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// After detach this field is null, so replaceFragment must only be called between attach
		// and detach because it dereferences it.
		myFragmentManager = null;
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Logger.info("onDestroy " + this.getClass());
	}

	protected boolean backKeyDownCurrentFragment()
	{
		// Returns false when no child was placed or the child did not handle the key, which tells
		// the caller to handle the press itself.
		return (currentFragment != null && currentFragment.backKeyDown());
	}

	public boolean backKeyDown()
	{
		// False without a listener, so by default this fragment does not consume the back key.
		return (backKeyListener != null && backKeyListener.backKeyDown());
	}

	protected void setViewVisibility(int id, boolean visible)
	{
		// getView() is null before onCreateView and after the view is destroyed; the helpers then
		// skip silently instead of throwing.
		if (getView() != null)
		{
			setViewVisibility(getView().findViewById(id), visible);
		}
	}

	protected void setViewVisibility(View v, boolean visible)
	{
		if (v != null)
		{
			// GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
			v.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	protected void setCheckBoxChecked(int id, boolean checked)
	{
		if (getView() != null)
		{
			View v = getView().findViewById(id);
			// The instanceof check also rejects a null lookup result and ids that point to
			// non-CheckBox views.
			if (v instanceof CheckBox)
			{
				((CheckBox)v).setChecked(checked);
			}
		}
	}

	protected void setTextInTextView(int id, int resID)
	{
		setTextInTextView(id, getString(resID));
	}

	protected void setTextInTextView(int id, String text)
	{
		if (getView() != null)
		{
			setTextInTextView(getView().findViewById(id), text);
		}
	}

	protected void setTextInTextView(View v, String text)
	{
		if (v instanceof TextView)
		{
			((TextView)v).setText(text);
		}
	}

	protected void setTextOrGoneInTextView(int id, String text)
	{
		if (getView() != null)
		{
			View v = getView().findViewById(id);
			if (v instanceof TextView)
			{
				// The view is hidden when Utils.isEmpty reports the text empty, but the text is
				// still set so the view matches once it is shown again.
				v.setVisibility(Utils.isEmpty(text) ? View.GONE : View.VISIBLE);
				((TextView)v).setText(text);
			}
		}
	}

	protected void setViewEnabled(int id, boolean enable)
	{
		if (getView() != null)
		{
			View v = getView().findViewById(id);
			if (v != null)
			{
				v.setEnabled(enable);
			}
		}
	}

	/**
	 * The CharSequence overload passes styled text through unchanged, unlike the String overload.
	 */
	protected void setTextInTextView(int id, CharSequence text)
	{
		if (getView() != null)
		{
			View v = getView().findViewById(id);
			if (v instanceof TextView)
			{
				((TextView)v).setText(text);
			}
		}
	}

	protected void setTextInTextView(View v, Spannable text)
	{
		if (v instanceof TextView)
		{
			((TextView)v).setText(text);
		}
	}

	protected void setOnClickListenerInViewById(int id)
	{
		View v = null;
		if (getView() != null)
		{
			v = getView().findViewById(id);
		}

		if (v != null)
		{
			// Registers this fragment itself as the listener, so clicks reach the subclass's
			// onClick override; the base onClick below ignores them.
			v.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v)
	{
	}

	protected void replaceFragment(int containerViewId, Fragment fragment, String tag)
	{
		FragmentTransaction ft = myFragmentManager.beginTransaction();
		ft.replace(containerViewId, fragment, tag);
		// commitAllowingStateLoss does not throw when the activity state is already saved, but
		// this replacement can then be lost if the activity is restored.
		ft.commitAllowingStateLoss();

		if (fragment instanceof CommonFragment)
		{
			// Only CommonFragments are tracked because back-key forwarding calls their
			// backKeyDown.
			currentFragment = (CommonFragment)fragment;
		}
	}

	public interface BackKeyListener
	{
		boolean backKeyDown();
	}
}
