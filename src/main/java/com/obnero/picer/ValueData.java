/*
 * Pairs a string value and a code with an expiry time one day after construction, and prints all
 * three.
 */
package com.obnero.picer;

class ValueData {

    public ValueData(String value,int code){
        this.value = value;
        this.code = code;
        // 1000×60×60×24 is 86,400,000 ms. That stays below Integer.MAX_VALUE, so the int
        // multiplication does not overflow.
        long expired = 1000*60*60*24;//1天过期
        this.expired = System.currentTimeMillis()+expired;
    }
    public String value;
    public int code;
    public long expired;
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ValueData{");
        sb.append("value='").append(value).append('\'');
        sb.append(", code=").append(code);
        sb.append(", expired=").append(expired);
        sb.append('}');
        return sb.toString();
    }
}
