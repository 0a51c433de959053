// Stand-in for me.yokeyword:fragmentation (Fragmentation, not served by any registry): the host
// activity. Only the members the app calls, doing their work with the support FragmentManager.
package me.yokeyword.fragmentation;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    /** Adds the first fragment of this activity to the container, on the back stack. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        String tag = toFragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Starts the fragment on top of the current top fragment. */
    public void start(SupportFragment toFragment) {
        SupportFragment top = getTopFragment();
        if (top != null) top.start(toFragment);
    }

    /** The last SupportFragment added to the activity's FragmentManager, or null. */
    @Nullable
    public SupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) return (SupportFragment) fragments.get(i);
        }
        return null;
    }

    /** Fragments are tagged with their class name when started or loaded. */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /**
     * The active (visible, innermost) fragment and then its parents get the back press first;
     * when none takes it, onBackPressedSupport runs.
     */
    @Override
    public void onBackPressed() {
        for (Fragment f = SupportFragment.activeFragment(getSupportFragmentManager()); f != null; f = f.getParentFragment()) {
            if (f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport()) return;
        }
        onBackPressedSupport();
    }

    /** Pops the back stack, or finishes the activity when only the root fragment is left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
