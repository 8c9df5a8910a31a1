package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

/**
 * The event streams this server offers under /streams/sse/{name}. The stream name is the string
 * form of the constant.
 */
public enum StreamNameEnum
{
    TAPI_NOTIFICATION("TAPI_NOTIFICATION");

    private final String value;

    StreamNameEnum(final String value){
        this.value=value;
    }

    @Override
    public String toString(){
        return value;
    }

    /**
     * Exact, case-sensitive match on the stream name. An unknown or null name gives null.
     */
    public static StreamNameEnum getValue(final String aInName){
        for(StreamNameEnum lEnum : StreamNameEnum.values()){
            if(lEnum.value.equals(aInName)){
                return lEnum;
            }
        }
        return null;
    }
}
