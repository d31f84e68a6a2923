/*
 * Holds one GATT entry's service, characteristic and descriptor UUIDs, properties, value, status
 * and label as plain get/set pairs. getServiceUuid does not return the stored UUID as set: it
 * passes it through ToyNames.mapToyName first. setFlags, setReserved and setNote accept values but
 * keep nothing.
 */
package com.allania.sdklibrary;

import com.allania.sdklibrary.toy.ToyNames;

public class GattInfo {

    private String serviceUuid;

    private Integer properties;

    private String characteristicUuid;

    private String descriptorUuid;

    private String value;

    /**
     * Stays -1 until setStatus is called.
     */
    private int status = -1;

    private String label;

    public GattInfo(){

    }

    public String getDescriptorUuid() {
        return descriptorUuid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescriptorUuid(String descriptorUuid) {
        this.descriptorUuid = descriptorUuid;
    }

    public String getValue() {
        return value;
    }

    public void setFlags(int flags) {

    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCharacteristicUuid() {
        return characteristicUuid;
    }

    public void setReserved(int reserved) {

    }

    public void setProperties(Integer properties) {
        this.properties = properties;
    }

    public void setNote(String note) {

    }

    public void setCharacteristicUuid(String characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public int getStatus() {
        return status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel(){
        return label;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    /**
     * Callers cannot get the raw UUID passed to setServiceUuid back through this getter.
     */
    public String getServiceUuid() {
        return ToyNames.mapToyName(serviceUuid);
    }

    public Integer getProperties() {
        return properties;
    }
}
