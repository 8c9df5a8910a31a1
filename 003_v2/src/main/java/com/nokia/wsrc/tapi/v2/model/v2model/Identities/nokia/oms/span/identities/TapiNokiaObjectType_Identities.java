/*
 * Defines the single OMS_SPAN object-type identity and resolves its bare or prefixed name back to
 * that constant. It follows the same pattern as the signal-type identity class, but it matches
 * names by direct comparison instead of through a map.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.oms.span.identities;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.List;

public final class TapiNokiaObjectType_Identities
  {
      private TapiNokiaObjectType_Identities() {}
  
      private static final String PREFIX = "tapi-oms-span-nokia";
      
      public static final TapiNokiaObjectType OMS_SPAN = new TapiNokiaObjectTypeImpl("OMS_SPAN");
  
      private static class TapiNokiaObjectTypeImpl implements TapiNokiaObjectType
      {
          private final String name;
          private final String prefixedName;
  
          private TapiNokiaObjectTypeImpl(String name)
          {
              this.name = name;
              // For the one constant this gives tapi-oms-span-nokia:OMS_SPAN.
              this.prefixedName = PREFIX + ":" + name;
          }
  
          @Override
          public String getPrefix()
          {
              return PREFIX;
          }
  
          @Override
          public String getName()
          {
              return name;
          }
  
          @Override
          public String getPrefixedName()
          {
              return prefixedName;
          }
  
          @JsonValue
          @Override
          public String toString()
          {
              return getDefaultNameRepresentation();
          }
      }
  
      /**
       * List.of yields an immutable one-element list, which getIdentities returns as it is.
       */
      private static final List<TapiNokiaObjectType> list = List.of(
      	OMS_SPAN);
      
      public static List<TapiNokiaObjectType> getIdentities()
      {
          return list;
      }
      
      public static TapiNokiaObjectType getValue(String name)
      {
    	  // Accepts OMS_SPAN or tapi-oms-span-nokia:OMS_SPAN. For null or any other string both
    	  // equals calls are false, so the method returns null. A second identity would need its
    	  // own branch here.
    	  if(OMS_SPAN.getPrefixedName().equals(name) || OMS_SPAN.getName().equals(name)) {
    		  return OMS_SPAN;
    	  }else {
    		  return null;
    	  }


      }
      
      /**
       * Same as getValue, including the null result when nothing matches.
       */
      public static TapiNokiaObjectType valueOf(String name)
      {
          return getValue(name);
      }
  }
