-- Host database stand-in, data of the 001_nokia/002_v2 jobs (object identifier, service-interface-points, bulk
-- common context): the node handles and EML domain of NEs A and B of host-data.sql, and the eligibility of the
-- transponders' 10GbE client ports (1001, 2001), which makes them service-interface-points at the SIP sync.
UPDATE ASON_NE SET WDMNODEHANDLE = TO_CHAR(NEID), EMLDOMID = 100 WHERE NEID IN (1, 2);
INSERT INTO CEP_ELIGIBLE_PORTS (CARDTYPE, CONDITION, CTPRATE, IFCTPS, INPUTCONNERATE, INPUTCONNRATE, PTPERATE) VALUES
 ('TRANSPONDER', 'Path', 0, 0, '10GbE', 0, '10GbE');
