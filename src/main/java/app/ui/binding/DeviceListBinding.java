/*
 * Gives typed access to the views of the fragment_device_list layout: a RecyclerView, a TitleBar
 * and a TextView under a ConstraintLayout root. inflate builds the layout and hands its root to
 * bind. bind resolves the three ids in order and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velmebex.backyard.commercialization.R;
import com.velmebex.widget.titlebar.TitleBar;

public final class DeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvDevice;

  /**
   * Filled from the view with id tb_title, which the constructor receives as tbTitle.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvHint;

  private DeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDevice,
      @NonNull TitleBar tbTitle, @NonNull TextView tvHint) {
    this.root = rootView;
    this.rvDevice = rvDevice;
    this.titleBar = tbTitle;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so bind always receives the
    // layout's own root; a true flag with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      // Checks run in this order, so if both rv_device and tv_hint are absent the error message
      // names rv_device.
      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new DeviceListBinding((ConstraintLayout) rootView, rvDevice, tbTitle, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
