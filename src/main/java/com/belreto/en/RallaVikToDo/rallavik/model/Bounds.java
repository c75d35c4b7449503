/*
 * Holds an integer lower and upper bound, both 0 until set, and a label that can be set but not
 * read; the setters accept any pair, including lower above upper.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

public class Bounds {
        private int upper,lower;
        private String label;

        public void setLabel(String label) {
                this.label = label;
        }

        public int getUpper() {
                return upper;
        }

        public int getLower() {
                return lower;
        }

        public void setUpper(int upper) {
                this.upper = upper;
        }

        public void setLower(int lower) {
                this.lower = lower;
        }
}
