package com.evtario.commons.collections;

/** 
 * Wraps a hashtable key object and implements the<br>
 * Comparable interface to be designed specifically<br>
 * for use in weighted sorted collections using the TreeMap<br>
 * A "weight" parameter controls the order of this key<br>
 * relative to other WeightedHashKeys in a collection.<br>
 * If a non-WeightedHashKey object is used in compareTo()<br>
 * then the String hashkey is compared instead and a<br>
 * comparison of 0 implies both keys must be Strings and<br>
 * equals() == true.<br>
 * NOTE: hashkey is a String representation of the<br>
 * keys value not the <b>actual</b> key value i.e. Strings<br>
 * or keys which use a Serializable class.
 */

public class WeightedHashKey implements Comparable{
   private String hashKey;
   private Integer weight;
   
   /** Constructor 
    * @param hashKey String representation of hashtable key<br>
    * NOTE: hashKey is a String representation of the keys value<br>
    * not the <i>actual</i> key value i.e. Strings or keys which use a <br>
    * Serializable class. The hashcode is derived from this String<br>
    * and used in the equals() implementation<br>
    * @param weight Integer object, controlling weight of this hash key<br>
    */
   public WeightedHashKey(String hashKey, Integer weight) {
      this.hashKey = hashKey;
      this.weight = weight;
   }
   
   /** Constructor 
    * @param hashKey String representation of hashtable key<br>
    * NOTE: hashKey is a String representation of the keys value<br>
    * not the <i>actual</i> key value i.e. Strings or keys which use a <br>
    * Serializable class. The hashcode is derived from this String<br>
    * and used in the equals() implementation<br>
    * @param weight int, controlling weight of this hash key<br>
    */
   public WeightedHashKey(String hashKey, int weight) {
      this.hashKey = hashKey;
      this.weight = new Integer(weight);
   }
   
   /**
    * Derives the hashcode from hashKey String hashcode
    * @return int - hashKey.hashCode()
    */
   public int hashCode() {
      // The hash depends only on hashKey, as equals does.
      return hashKey.hashCode();
   }
   
   /**
    * If Object o is not a WeightedHashKey then the String<br>
    * hashkey is compared with the other object's toString() instead
    */
   public int compareTo(Object o) {
      if (o instanceof WeightedHashKey) {
         WeightedHashKey other = (WeightedHashKey) o;
         // The ordering looks at weight first, for example 1 before 5; equal weights fall back to
         // the key strings, so distinct keys both stay in a TreeMap.
         int order = weight.compareTo(other.getWeight());
         return order != 0 ? order : hashKey.compareTo(other.getKey());
      } else {
         // Against any other object, the order falls back to string comparison with o.toString();
         // a null o throws.
         return hashKey.compareTo(o.toString());
      }
   }
   
   public String getKey() {
      return hashKey;
   }
   
   public Integer getWeight() { 
      return weight;
   }
   
   public String toString() {
      return hashKey;
   }
   
   public boolean equals(Object o) {
       // Another WeightedHashKey is equal when its key is; a String is equal when it is the key.
       return hashKey.equals(o instanceof WeightedHashKey ? ((WeightedHashKey) o).getKey() : o);
   }
}
