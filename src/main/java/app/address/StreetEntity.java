/*
 * Street level of the address tree; it adds nothing to d_2 but its own type.
 */
package app.address;

/**
 * <p>描述：街道实体类</p>
 */
public class StreetEntity extends com.github.gzuliyujiang.wheelpicker.entity.d_2 {

    public StreetEntity() {
    }
}
