/*
 * Plain holder for a label, a Date and an enabled flag, with no JSON annotations; enabled starts
 * false and date null. The Date is stored and returned by reference, so calling setTime on it
 * after setDate also changes the entry.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import java.util.Date;

public class TimedEntry {
        private String label;
        private Date date;
        private boolean enabled=false;

        public void setLabel(String label) {
                this.label = label;
        }

        public String getLabel() {
                return label;
        }

        public boolean isEnabled() {
                return enabled;
        }

        public Date getDate() {
                return date;
        }

        public void setDate(Date date) {
                this.date = date;
        }

        public void setEnabled(boolean enabled) {
                this.enabled = enabled;
        }
}
