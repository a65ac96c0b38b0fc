/*
 * Binds a CloudConnectionSettingsBottomSheet to the cloud image, two text views and two row
 * layouts of its view, and releases them on unbind. Each field is set from a c_2.b call that names
 * the layout id, the target field and the expected widget class. unbind must follow construction
 * and nulls the same five fields.
 */
package org.ixrato.presentation.ui.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import org.ixrato.R;

public class CloudConnectionSettingsBottomSheet_ViewBinding implements Unbinder {
    private CloudConnectionSettingsBottomSheet target;

    public CloudConnectionSettingsBottomSheet_ViewBinding(CloudConnectionSettingsBottomSheet target, View source) {
        this.target = target;
        target.iv_cloud_image = c_2.b(source, R.id.iv_cloud_image, "field 'iv_cloud_image'", ImageView.class);
        target.tv_cloud_name = c_2.b(source, R.id.tv_cloud_name, "field 'tv_cloud_name'", TextView.class);
        target.tv_cloud_subtext = c_2.b(source, R.id.tv_cloud_subtext, "field 'tv_cloud_subtext'", TextView.class);
        target.rl_change_cloud = c_2.b(source, R.id.rl_change_cloud, "field 'rl_change_cloud'", RelativeLayout.class);
        // The field delete_cloud takes the id rl_delete_cloud, so the field name and the id
        // differ; renaming either side means editing this line.
        target.delete_cloud = c_2.b(source, R.id.rl_delete_cloud, "field 'delete_cloud'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CloudConnectionSettingsBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cloud_image = null;
        target.tv_cloud_name = null;
        target.tv_cloud_subtext = null;
        target.rl_change_cloud = null;
        target.delete_cloud = null;
    }
}
