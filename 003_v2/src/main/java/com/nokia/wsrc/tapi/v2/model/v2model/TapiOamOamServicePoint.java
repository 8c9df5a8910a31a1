package com.nokia.wsrc.tapi.v2.model.v2model;

public class TapiOamOamServicePoint {
}
