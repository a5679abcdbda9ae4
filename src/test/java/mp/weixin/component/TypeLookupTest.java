/*
 * Checks that the two enums find a constant from the type string in a pushed message: events
 * through BaseEvent.EventEnum and domain actions through Domain.ActionType.
 */
package mp.weixin.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import mp.weixin.component.common.mini.Domain;

import org.junit.jupiter.api.Test;

class TypeLookupTest {

    @Test
    void eventIsFoundByItsPushedType() {
        // The pushed type KF_CREATE_SESSION maps to the constant FK_CREATE_SESSION. The lowercase
        // "scan" still finds SCAN.
        assertEquals(BaseEvent.EventEnum.FK_CREATE_SESSION, BaseEvent.EventEnum.getEventByType("KF_CREATE_SESSION"));
        assertEquals(BaseEvent.EventEnum.SCAN, BaseEvent.EventEnum.getEventByType("scan"));
        // An unknown event throws IllegalArgumentException, but an unknown action below gives
        // null.
        assertThrows(IllegalArgumentException.class, () -> BaseEvent.EventEnum.getEventByType("no_such_event"));
    }

    @Test
    void domainActionIsFoundByItsType() {
        assertEquals(Domain.ActionType.DELETE, Domain.ActionType.getActionByType("delete"));
        assertNull(Domain.ActionType.getActionByType("remove"));
    }
}
