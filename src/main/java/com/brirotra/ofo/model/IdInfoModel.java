package com.brirotra.ofo.model;

import com.brirotra.library.model.impl.BaseModel;

/**
 * Ocridcard answer. The envelope's data has the same shape as this class: the front side fills
 * name, number, gender ("1" male) and age, the back side the validity dates.
 */
public class IdInfoModel extends BaseModel {

    private IdInfoModel data;
    private String name;
    private String id_card_number;
    private String gender;
    private String age;
    private String id_card_valid_start_date;
    private String id_card_valid_end_date;

    public IdInfoModel getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getId_card_valid_start_date() {
        return id_card_valid_start_date;
    }

    public String getId_card_valid_end_date() {
        return id_card_valid_end_date;
    }
}
