-- Host database stand-in, a Wavelite NE (010_topology: the Wavelite port rates that the host server stand-in serves
-- at /eqm/Ports/Wavelitejsondata): NE WL-1 (model 'Wavelite', software release R3.1) whose shelf runs in system mode
-- (slmSysMode) 'Transponder', with a transponder card OTX4 in slot 1/2 (a topology node, card type of
-- stubs/db/card-catalog.json): a 10GbE client port C1 and an OTU4 line port L1, at the layer rates of
-- data-topology.sql (101 otu4, 102 odu4).
INSERT INTO ASON_NE (NEID, WDMNODEHANDLE, EMLDOMID, USERLABEL, NAME, SITENAME, PRODUCTNAME, MODEL, SOFTWAREVERSION,
 COMMUNICATIONSTATE, SUPERVISIONSTATE, CONFDOWNLDST, LATITUDE, LONGITUDE, MASTERSHELFTYPE, EMLNETYPE, IPADDRESS, CREATIONDATE) VALUES
 (41, '41', 100, 'WL-1', 'WL-1', 'Site-WL', 'Wavelite', 'Wavelite', 'R3.1', '1', '2', '0', 51.0, 7.0, 'MAIN', 'OTN', 'wl-1.local', '2026-01-01');
INSERT INTO SNA_EQUIPMENT (EQUIPID, NEID, PARENTID, EQUIPTYPE, DISPLAYNAME, EQUIPAID, CPKTYPE) VALUES
 (4100, 41, NULL, 2, 'SHELF-1', 'SHELF-1', 'SHELF'), (4102, 41, 4100, 4, 'OTX4-1-2', 'OTX4-1-2', 'OTX4');
INSERT INTO SNA_EQUIPATTRIBUTE (EQUIPID, ATTRIBUTENAME, ATTRIBUTEVALUE) VALUES
 (4100, 'slmSysMode', 'Transponder'), (4102, 'expectedEquipmentType', 'OTX4');
INSERT INTO TP (TPID, PTPID, NEID, EQUIPID, TPNATIVENAME, TPCARDNAME, PORTDESIGNATOR, TPTYPE, TPPRIMARYRATE, EFFECTIVERATE,
 TPSTATE, TPDIRECTION, SLOTINFO, INTERFACENAME, CLASSIFICATION) VALUES
 (41021, 41021, 41, 4102, 'OTX4-1-2-C1', 'OTX4', 'CLIENT', 0, 104, '10GbE', 1, '1', '1/2', 'C1', 'CLIENT'),
 (41022, 41022, 41, 4102, 'OTX4-1-2-L1', 'OTX4', 'LINE', 0, 101, 'OTU4', 1, '1', '1/2', 'L1', 'LINE');
INSERT INTO POTENTIALCTPIDS (SERVERTPID, CTPRATE, SUBNEID) VALUES (41022, 102, 41);
