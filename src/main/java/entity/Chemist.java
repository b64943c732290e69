package entity;

import androidx.room.Entity;

@Entity
public class Chemist extends NamedEntity {

    private String code;
    private String address;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
