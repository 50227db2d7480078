/*
 * Holds one page of the product list from getPlatformList. Gson fills it: a list of banner image
 * URLs plus product rows, each read through its getter.
 */
package com.tellefen.speedrupee.bean;

import java.util.List;

/**
 * One page of the product list: banner image URLs and the products themselves.
 */
public class LoansEntity {

    /**
     * Null when the reply has no banner key.
     */
    private List<String> banner;
    /**
     * Null when the reply has no list key. Callers check for this before using its size.
     */
    private List<ListBean> list;

    public List<String> getBanner() {
        return banner;
    }

    public void setBanner(List<String> banner) {
        this.banner = banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One product row. The amount and rate are Strings because they go straight into setText.
     */
    public static class ListBean {
        /**
         * Numeric here, while productClick and getPlatformOpenDetail take the id as a String, so
         * callers convert it.
         */
        private int id;
        private String name;
        private String logo;
        private String advantages;
        /**
         * Kept as the text the server sent, together with loan_amount and daily_rate, and never
         * parsed.
         */
        private String time_limit;
        private String loan_amount;
        private String daily_rate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getAdvantages() {
            return advantages;
        }

        public void setAdvantages(String advantages) {
            this.advantages = advantages;
        }

        public String getTime_limit() {
            return time_limit;
        }

        public void setTime_limit(String time_limit) {
            this.time_limit = time_limit;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public void setLoan_amount(String loan_amount) {
            this.loan_amount = loan_amount;
        }

        public String getDaily_rate() {
            return daily_rate;
        }

        public void setDaily_rate(String daily_rate) {
            this.daily_rate = daily_rate;
        }
    }
}
