/*
 * Serializable holder of two strings, name and add, read from an Intent extra and logged via
 * toString.
 */
package quaritor.com.activity;

import java.io.Serializable;

public class objets implements Serializable {
    String name;
    String add;

    @Override
    public String toString() {
        return "objets{" +
                "name='" + name + '\'' +
                ", add='" + add + '\'' +
                '}';
    }
}
