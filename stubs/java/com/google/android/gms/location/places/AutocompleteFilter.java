// Stand-in for Google's Places AutocompleteFilter: the type and country that limit suggestions.
package com.google.android.gms.location.places;

public class AutocompleteFilter {

    public static class Builder {
        /**
         * The type filter is ignored in this stub, unlike the Places library, whose filter keeps
         * it.
         */
        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public Builder setCountry(String country) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
