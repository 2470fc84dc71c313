/*
 * Binds infotainment app details to button panel rows in a RecyclerView. Each row shows the app's
 * name and description and asks the navigator to load the icon for the app's package name. Each
 * row also connects its panel button to an AlertDetailsItemListener with this adapter, the holder
 * and the row position.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.infotainment.getInfotainment.InfotainmentAppDetail
import com.dalrafen.suzukiconnect_generation_2.databinding.ButtonPanelBinding
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.adapter.AlertDetailsItemListener

class InfotainmentAppAdapter(
    activity: FragmentActivity,
    val navigator: InfotainmentNavigator,
    val items: List<InfotainmentAppDetail?>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The count is the list size. The non-null assertion throws if items is null, and an empty
        // list gives zero rows.
        return items?.size!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates AppViewHolder, so this cast holds for every bound row.
        val holder = holder as AppViewHolder

        val binding = holder.binding
        // A null entry leaves both texts null and passes a null package name to loadAppIcon.
        val item = items?.get(position)
        binding.panelSubtitleText.text = item?.appName
        item?.appName?.let { Log.d("Infotainment Adapter ", it) }
        binding.panelTitleText.text = item?.appDescription

        val pkgName = item?.androidPackageName

        // The placeholders below are set after this request. For rows 0 and 1 they replace any
        // icon set during the call.
        navigator.loadAppIcon(binding,pkgName)

        when (position) {

            0 -> {
                binding.panelIcon.setImageResource(R.drawable.custom_image_placeholder)
            }
            1 -> {
                binding.panelIcon.setImageResource(R.drawable.custom_image_placeholder1)
            }

        }

        // The trailing 1 goes to the listener together with the adapter, holder and position.
        binding.panelButton.setOnClickListener(AlertDetailsItemListener(this, holder, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ButtonPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding)
    }

    inner class AppViewHolder(val binding: ButtonPanelBinding) : RecyclerView.ViewHolder(binding.root)
}
