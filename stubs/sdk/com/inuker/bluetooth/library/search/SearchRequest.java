// Stand-in for the lift controller's Bluetooth SDK (not served by any registry here).
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {
    private final List<Integer> values = new ArrayList<>();

    public static class Builder {
        private final SearchRequest request = new SearchRequest();

        public Builder a(int first, int second) {
            request.values.add(first);
            request.values.add(second);
            return this;
        }

        public Builder a(int value) {
            request.values.add(value);
            return this;
        }

        public Builder b(int value) {
            request.values.add(value);
            return this;
        }

        public SearchRequest a() {
            return request;
        }
    }
}
