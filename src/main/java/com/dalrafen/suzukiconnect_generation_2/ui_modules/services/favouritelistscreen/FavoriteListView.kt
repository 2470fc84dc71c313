package com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen

import com.dalrafen.suzukiconnect_generation_2.api.base.ErrorResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.saveremovefav.SaveRemoveFavoriteResponse
import com.dalrafen.suzukiconnect_generation_2.data.parkings.viewallscreen.ParkingFavoritesResponse

/**
 * View callbacks for the favourite parkings list screen.
 */
interface FavoriteListView {

    // ── Loading indicators ────────────────────────────────────────────────────

    fun showProgress()
    /**
     * Call once for each showProgress.
     */
    fun hideProgress()

    /**
     * Called when the favorites list has been fetched successfully.
     */
    fun onFavoritesLoaded(response: ParkingFavoritesResponse)

    /**
     * Called when the favorites list request fails.
     */
    fun onFavoritesError(error: ErrorResponse)

    /**
     * Called when a save/remove-favourite operation succeeds.
     */
    fun onSaveRemoveSuccess(response: SaveRemoveFavoriteResponse)

    /**
     * Called when a save/remove-favourite operation fails.
     */
    fun onSaveRemoveError(error: ErrorResponse)

    /**
     * Called when the user taps a card or one of its buttons.
     * [clickType] is 0 for navigate, 3 for rebook and 4 for the card itself.
     */
    fun onItemAction(position: Int, clickType: Int)

    /**
     * Called with the favourite parking the user acted on.
     */
    fun onFavoriteSelected(favorite: ParkingFavoritesResponse.FavoriteParkings)
}
