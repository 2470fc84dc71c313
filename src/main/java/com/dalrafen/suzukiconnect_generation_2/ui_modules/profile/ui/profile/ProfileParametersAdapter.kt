/*
 * RecyclerView adapter for a profile checklist in which each row shows a label from
 * mParametersList beside a green or grey tick. The tick is green when the matching field in
 * userDetails is filled. Row position picks the field: 0 name, 1 email verification, 2 mobile
 * number, 3 profile picture, 4 gender, 5 date of birth, 6 home or work address. mParametersList
 * must be assigned before the adapter is first asked for its count.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.data.profile.profile.ProfileUserDetails
import com.dalrafen.suzukiconnect_generation_2.databinding.ImageTextLayoutBinding

class ProfileParametersAdapter(
    context: FragmentActivity,
    val userDetails: ProfileUserDetails?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before assignment makes getItemCount throw
     * UninitializedPropertyAccessException. The label at index i is shown beside the tick for
     * field i.
     */
    lateinit var mParametersList: Array<String>

    val context: Context = context

    inner class ParameterViewHolder(val binding: ImageTextLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mParametersList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val name: String = mParametersList[position]
        // The cast holds because onCreateViewHolder only ever returns ParameterViewHolder.
        val viewHolder1 = viewHolder as ParameterViewHolder
        val binding = viewHolder1.binding
        // Green is the default, so rows at position 7 or beyond, which no branch matches, keep a
        // green tick.
        binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green_tick))
        binding.textView.text = name

        when (position) {
            0 -> {
                // With a null userDetails, every isNullOrEmpty check is true, so rows 0 and 3 to 5
                // go grey and row 6 does too.
                if(userDetails?.customerName.isNullOrEmpty()){
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_tick))
                }else {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green_tick))
                }
            }

            1 -> {
                // Only an emailVerified of exactly 0 turns grey. A null userDetails gives null,
                // which is not 0, so this row stays green.
                if (userDetails?.emailVerified == 0) {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_tick))
                } else {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green_tick))
                }
            }

            2 -> {
                // userDetails?.mobileNo.toString() yields the text "null" when either part is
                // null. This row therefore turns grey only when the value's own text is empty.
                if (userDetails?.mobileNo.toString().isEmpty()) {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_tick))
                } else {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green_tick))
                }
            }

            3 -> {
                if (userDetails?.profilePicUrl.isNullOrEmpty()) {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_tick))
                } else {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green_tick))
                }
            }

            4 -> {
                if (userDetails?.gender.isNullOrEmpty()) {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_tick))
                } else {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green_tick))
                }
            }

            5 -> {
               if (userDetails?.dob.isNullOrEmpty()) {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_tick))
                } else {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green_tick))
                }
            }

            6 -> {
                // The row is grey only when both addresses are null or empty; either one alone
                // gives a green tick.
                if (userDetails?.homeLocationAddress.isNullOrEmpty() && userDetails?.workLocationAddress.isNullOrEmpty()) {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_tick))
                } else {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_green_tick))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The row is inflated with attachToParent false, because RecyclerView attaches the view
        // itself.
        val binding = ImageTextLayoutBinding.inflate(layoutInflater, parent, false)
        return ParameterViewHolder(binding)
    }
}
