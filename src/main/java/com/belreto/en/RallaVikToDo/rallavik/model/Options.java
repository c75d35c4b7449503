/*
 * Mutable bag of three string values, an amount, a note and two flags, with no JSON mapping
 * annotations. A new instance starts with amount "0", an empty note and both flags false, so
 * getAmount and getNote return non-null text until a setter passes null.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

public class Options {
        /**
         * The three values stay null until their setters are called.
         */
        String firstValue,secondValue,thirdValue;
        String amount = "0";
        /**
         * enabledFlag can be set but has no getter; flagged is read through isFlagged.
         */
        boolean enabledFlag,flagged=false;;
        String note ="";

        public void setEnabledFlag(boolean enabledFlag) {
                this.enabledFlag = enabledFlag;
        }

        public String getThirdValue() {
                return thirdValue;
        }

        public String getSecondValue() {
                return secondValue;
        }

        public String getFirstValue() {
                return firstValue;
        }

        public String getAmount() {
                return amount;
        }

        public boolean isFlagged() {
                return flagged;
        }

        public String getNote() {
                return note;
        }

        public void setThirdValue(String thirdValue) {
                this.thirdValue = thirdValue;
        }

        public void setSecondValue(String secondValue) {
                this.secondValue = secondValue;
        }

        public void setFirstValue(String firstValue) {
                this.firstValue = firstValue;
        }

        public void setAmount(String amount) {
                this.amount = amount;
        }

        public void setNote(String note) {
                this.note = note;
        }

        public void setFlagged(boolean flagged) {
                this.flagged = flagged;
        }


}
