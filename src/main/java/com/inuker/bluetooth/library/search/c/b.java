/*
 * Callbacks for a search: its start, each device found, its stop and its cancellation.
 */
package com.inuker.bluetooth.library.search.c;

import com.inuker.bluetooth.library.search.SearchResult;

public interface b {
    public void onSearchStarted();

    public void onDeviceFounded(SearchResult device);

    public void onSearchStopped();

    public void onSearchCanceled();

}
