-- Host database stand-in: rows for the physical-context, fault-management and OMS span jobs (006_equipment,
-- 007_fm, 009_span), run after host-data.sql (which holds the NEs A/B with their shelves, cards, ports, the OMS
-- span OMS-A-B and the alarms 5001-5003) and data-connectivity.sql (NEs C/D, trail 30 TRAIL-C-D).
-- A second OMS span C-D (operational state 1 = disabled) over the trail 30.
INSERT INTO OMS_SPAN (SPANID, SPANNAME, OPERATIONALSTATE, FROMNODE, TONODE, FROMPORT1, TOPORT1) VALUES
 (31, 'OMS-C-D', 1, '31', '32', '3102', '3202');
INSERT INTO OMS_SPAN_MAP (OTN_OMS_ID, SEQUENCE_NUM, SPANID) VALUES (30, '1', 31);
-- Two alarms on NE B that give no active condition: 5101 has a TAPI reference but a probable cause that
-- probable-cause-mapping.properties does not map; 5102 is mapped but gets no TAPI reference.
INSERT INTO EALARMS (EALARMID, NEID, SOURCETYPE, NATIVEPROBCAUSE, SEVERITY, NOTIFIEDSA, ADDITIONALTEXT, FIRSTOCCURANCETIME) VALUES
 (5101, 2, '1', 'NO_SUCH_CAUSE', '4', '0', 'Unmapped cause on NE-B', '1796130000'),
 (5102, 2, '1', 'LOS', '2', '0', 'Alarm without reference on NE-B', '1796130060');
INSERT INTO TEMP_ALARM_TAPI_REF (ALARMID, IDENTIFIER, OBJECTTYPE) VALUES (5101, '2', 'DEVICE');
