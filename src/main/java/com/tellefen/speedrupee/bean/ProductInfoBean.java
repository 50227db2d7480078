/*
 * Describes one product entry: an id, three untyped timestamps, a name and a logo_url, range
 * fields for quato, cycle and daily rate, text fields for conditions and documents, a link, and
 * several integer settings. Each private field has its own getter and setter that store and return
 * values unchanged. Fields are declared partly after the accessors that use them, which Java
 * allows because member order does not affect method bodies. Most accessors follow the field name,
 * but logo_url is exposed as logo.
 */
package com.tellefen.speedrupee.bean;

public class ProductInfoBean {
    private int id;
    /**
     * Typed Object, so any value can be stored; callers must check the runtime type before
     * treating it as a string or a number.
     */
    private Object created_at;
    private Object updated_at;
    private Object deleted_at;
    private String name;
    private String logo_url;
    private String advantages;
    /**
     * The quato bounds are strings, so a numeric comparison needs them parsed first.
     */
    private String min_quato;
    private String max_quato;
    /**
     * Cycle bounds are ints that default to 0, and nothing here ensures min_cycle is not above
     * max_cycle.
     */
    private int min_cycle;
    private int max_cycle;
    /**
     * Daily rate bounds are also strings and are kept apart from the single daily_rate field.
     */
    private String min_daily_rate;
    private String max_daily_rate;
    private String apply_condition;
    private String require_document;
    private String link;
    /**
     * These int settings default to 0, so an unset value looks the same as a stored zero.
     */
    private int status;
    private int link_type;
    private int order_sort;
    private int app_id;
    private int applied;

    /**
     * Reads time_limit, which is declared further down; only its getter and setter touch it.
     */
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

    /**
     * The field and its accessors share the spelling infomation, so a mapper that matches by name
     * uses that exact key.
     */
    private String infomation;
    private String condition;

    /**
     * Single-value strings, separate from the min and max range fields above; no setter here links
     * them to those bounds.
     */
    private String loan_amount;
    private String time_limit;
    private String daily_rate;

    public String getDaily_rate() {
        return daily_rate;
    }

    public void setDaily_rate(String daily_rate) {
        this.daily_rate = daily_rate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Object created_at) {
        this.created_at = created_at;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Object updated_at) {
        this.updated_at = updated_at;
    }

    public Object getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(Object deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter and setter name this property logo while the field is logo_url, so a mapper
     * working through accessors and one working through fields see different keys.
     */
    public String getLogo() {
        return logo_url;
    }

    public void setLogo(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getAdvantages() {
        return advantages;
    }

    public void setAdvantages(String advantages) {
        this.advantages = advantages;
    }

    public String getMin_quato() {
        return min_quato;
    }

    public void setMin_quato(String min_quato) {
        this.min_quato = min_quato;
    }

    public String getMax_quato() {
        return max_quato;
    }

    public void setMax_quato(String max_quato) {
        this.max_quato = max_quato;
    }

    public int getMin_cycle() {
        return min_cycle;
    }

    public void setMin_cycle(int min_cycle) {
        this.min_cycle = min_cycle;
    }

    public int getMax_cycle() {
        return max_cycle;
    }

    public void setMax_cycle(int max_cycle) {
        this.max_cycle = max_cycle;
    }

    public String getMin_daily_rate() {
        return min_daily_rate;
    }

    public void setMin_daily_rate(String min_daily_rate) {
        this.min_daily_rate = min_daily_rate;
    }

    public String getMax_daily_rate() {
        return max_daily_rate;
    }

    public void setMax_daily_rate(String max_daily_rate) {
        this.max_daily_rate = max_daily_rate;
    }

    public String getApply_condition() {
        return apply_condition;
    }

    public void setApply_condition(String apply_condition) {
        this.apply_condition = apply_condition;
    }

    public String getRequire_document() {
        return require_document;
    }

    public void setRequire_document(String require_document) {
        this.require_document = require_document;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public int getOrder_sort() {
        return order_sort;
    }

    public void setOrder_sort(int order_sort) {
        this.order_sort = order_sort;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    /**
     * Stored as an int, so anything other than a whole number has to be converted before it is
     * set.
     */
    public int getApplied() {
        return applied;
    }

    public void setApplied(int applied) {
        this.applied = applied;
    }

    public String getInfomation() {
        return infomation;
    }

    public void setInfomation(String infomation) {
        this.infomation = infomation;
    }

    /**
     * Last of the accessor pairs; condition is separate from apply_condition and has its own pair.
     */
    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
