package io.ralvotro.core;

import java.util.ArrayList;
import java.util.List;

/**
 * URL fragments whose requests are not traced. Empty by default, so nothing is filtered.
 */
public class URLBlacklist {
    private final List<String> urls = new ArrayList<>();

    public boolean isFilteredURL(String url) {
        if (url == null) {
            return false;
        }
        for (String filtered : urls) {
            if (url.contains(filtered)) {
                return true;
            }
        }
        return false;
    }
}
