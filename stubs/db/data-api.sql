-- Host database stand-in, data of the 001_nokia/002_v2 jobs (object identifier, service-interface-points, bulk
-- common context): the eligibility of the transponders' 10GbE client ports of host-data.sql (1001 on NE-A, 2001 on
-- NE-B), which makes them service-interface-points at the SIP sync.
INSERT INTO CEP_ELIGIBLE_PORTS (CARDTYPE, CONDITION, CTPRATE, IFCTPS, INPUTCONNERATE, INPUTCONNRATE, PTPERATE) VALUES
 ('TRANSPONDER', 'Path', 0, 0, '10GbE', 0, '10GbE');
